/*
 * Wires three views in a SubscribeMenuDialogFragment's layout to click handlers. Tapping all calls
 * removeIgnoreNotification, tapping none calls addIgnoreNotification, and tapping unsubscribe
 * calls unsubscribe. unbind detaches all three listeners and drops every reference, and must be
 * called at most once per binder.
 */
package free.tube.premium.videoder.dialogs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import free.tube.premium.videoder.R;

public class SubscribeMenuDialogFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone and a second unbind
   * throws.
   */
  private SubscribeMenuDialogFragment target;

  private View allView;

  private View noneView;

  private View unsubscribeView;

  @UiThread
  public SubscribeMenuDialogFragment_ViewBinding(final SubscribeMenuDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if R.id.all is missing from source; the quoted method name appears only in that error
    // message.
    view = Utils.findRequiredView(source, R.id.all, "method 'removeIgnoreNotification'");
    allView = view;
    // The anonymous listener captures the final target parameter, not the field, so it keeps
    // working until it is removed in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeIgnoreNotification();
      }
    });
    view = Utils.findRequiredView(source, R.id.none, "method 'addIgnoreNotification'");
    noneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addIgnoreNotification();
      }
    });
    view = Utils.findRequiredView(source, R.id.unsubscribe, "method 'unsubscribe'");
    unsubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unsubscribe();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears the field directly because, unlike the notifications binder, no fragment fields need
    // resetting here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each view's listener is set to null before the reference is dropped, so the views no longer
    // hold the fragment through the captured target.
    allView.setOnClickListener(null);
    allView = null;
    noneView.setOnClickListener(null);
    noneView = null;
    unsubscribeView.setOnClickListener(null);
    unsubscribeView = null;
  }
}
