/*
 * Binds a PreLoginFragment to its layout with ButterKnife: the required default_toolbar is stored
 * in the fragment's toolbar field, and clicks on sign_in are debounced and routed to onSignIn.
 */
package free.tube.premium.videoder.fragments.login;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import free.tube.premium.videoder.R;

public class PreLoginFragment_ViewBinding implements Unbinder {
  private PreLoginFragment target;

  private View signInView;

  public PreLoginFragment_ViewBinding(final PreLoginFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.default_toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.sign_in, "method 'onSignIn'");
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onSignIn();
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first means a second unbind throws IllegalStateException; after that the
    // toolbar field is cleared and the sign_in listener, which captures the fragment, is removed.
    PreLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    signInView.setOnClickListener(null);
    signInView = null;
  }
}
