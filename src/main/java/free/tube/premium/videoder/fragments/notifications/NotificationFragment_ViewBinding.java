/*
 * Binds a NotificationFragment to its layout with ButterKnife: toolbar and signInStateView are
 * filled from required views, and taps on button_sign_in are debounced and forwarded to onSignIn.
 */
package free.tube.premium.videoder.fragments.notifications;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import free.tube.premium.videoder.R;

public class NotificationFragment_ViewBinding implements Unbinder {
  private NotificationFragment target;

  private View buttonSignInView;

  public NotificationFragment_ViewBinding(final NotificationFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.default_toolbar, "field 'toolbar'", Toolbar.class);
    // signInStateView is kept as a plain View because the fragment only toggles its visibility.
    target.signInStateView = Utils.findRequiredView(source, R.id.sign_in_state_view, "field 'signInStateView'");
    view = Utils.findRequiredView(source, R.id.button_sign_in, "method 'onSignIn'");
    buttonSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onSignIn();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a repeated unbind fail with IllegalStateException; then both
    // fragment fields are nulled and the sign-in listener, which captures the fragment, is
    // detached.
    NotificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.signInStateView = null;

    buttonSignInView.setOnClickListener(null);
    buttonSignInView = null;
  }
}
