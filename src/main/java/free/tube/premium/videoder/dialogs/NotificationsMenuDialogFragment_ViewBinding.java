/*
 * Connects a NotificationsMenuDialogFragment to its view tree. The constructor stores one TextView
 * in the fragment and registers click handlers on two views that call fragment methods. unbind
 * reverses this and may run only once, since a second call finds target null and throws. The
 * binder keeps its own view references so it can remove the listeners later without searching the
 * tree again.
 */
package free.tube.premium.videoder.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import free.tube.premium.videoder.R;

public class NotificationsMenuDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; the null state is how a repeated unbind is
   * detected.
   */
  private NotificationsMenuDialogFragment target;

  private View turnOffNotificationChannelView;

  private View hideNotificationView;

  @UiThread
  public NotificationsMenuDialogFragment_ViewBinding(
      final NotificationsMenuDialogFragment target, View source) {
    this.target = target;

    View view;
    // The description string only goes into the exception message raised when the id is absent
    // from source.
    view = Utils.findRequiredView(source, R.id.turn_off_notification_channel, "field 'turnOffNotificationChannel' and method 'turnOffNotificationFromChannel'");
    target.turnOffNotificationChannel = Utils.castView(view, R.id.turn_off_notification_channel, "field 'turnOffNotificationChannel'", TextView.class);
    turnOffNotificationChannelView = view;
    // The debouncing listener collapses rapid repeated taps, so the fragment method runs once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnOffNotificationFromChannel();
      }
    });
    // This view is not stored in the fragment; it is kept here only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.hide_notification, "method 'hideNotification'");
    hideNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideNotification();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before clearing the field, so the fragment's field can still be reset
    // after this binder drops its reference.
    NotificationsMenuDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.turnOffNotificationChannel = null;

    // Removing listeners stops the anonymous classes, which capture target, from keeping the
    // fragment reachable through its views.
    turnOffNotificationChannelView.setOnClickListener(null);
    turnOffNotificationChannelView = null;
    hideNotificationView.setOnClickListener(null);
    hideNotificationView = null;
  }
}
