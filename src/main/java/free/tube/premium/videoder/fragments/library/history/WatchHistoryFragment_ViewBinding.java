package free.tube.premium.videoder.fragments.library.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import free.tube.premium.videoder.R;

/**
 * Ties WatchHistoryFragment's fields and bottom-navigation clicks to the inflated root view.
 * unbind must release every view stored here.
 */
public class WatchHistoryFragment_ViewBinding implements Unbinder {
  private WatchHistoryFragment target;

  private View view2131362926;
  private View view2131362493;
  private View view2131362490;
  private View view2131362489;
  private View view2131362495;
  private View view2131362505;
  private View view2131362488;
  private View view2131362487;
  private View view2131362497;
  private View view2131362496;
  private View view2131362492;

  public WatchHistoryFragment_ViewBinding(final WatchHistoryFragment target, View source) {
    this.target = target;

    View view;
    // Fields only. The lookup throws if fragment_watch_history has no view with this id.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.default_toolbar, "field 'toolbar'", Toolbar.class);
    target.emptyMessage = Utils.findRequiredViewAsType(source, R.id.empty_message, "field 'emptyMessage'", TextView.class);
    // Both the avatar and the login icon are fields as well as click targets. Whichever of the two
    // is visible, tapping it calls onNavLogin.
    view = Utils.findRequiredView(source, R.id.user_avatar_bottom, "field 'userAvatarBottom' and method 'onNavLogin'");
    target.userAvatarBottom = Utils.castView(view, R.id.user_avatar_bottom, "field 'userAvatarBottom'", CircleImageView.class);
    view2131362926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_login_icon, "field 'navLoginIcon' and method 'onNavLogin'");
    target.navLoginIcon = Utils.castView(view, R.id.nav_login_icon, "field 'navLoginIcon'", ImageView.class);
    view2131362493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavLogin();
      }
    });
    // Every navigation destination has two views. Each view gets its own listener and its own
    // stored reference.
    view = Utils.findRequiredView(source, R.id.nav_home2, "method 'onNavHome'");
    view2131362490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_home, "method 'onNavHome'");
    view2131362489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_shorts, "method 'onNavShorts'");
    view2131362495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavShorts();
      }
    });
    // navsecr leads to onNavShorts, the same as nav_shorts.
    view = Utils.findRequiredView(source, R.id.navsecr, "method 'onNavShorts'");
    view2131362505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavShorts();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_discover2, "method 'onNavDiscover'");
    view2131362488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavDiscover();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_discover, "method 'onNavDiscover'");
    view2131362487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavDiscover();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_subscription2, "method 'onNavSubscription'");
    view2131362497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavSubscription();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_subscription, "method 'onNavSubscription'");
    view2131362496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavSubscription();
      }
    });
    // nav_login has no field in the fragment. It is looked up only to attach onNavLogin.
    view = Utils.findRequiredView(source, R.id.nav_login, "method 'onNavLogin'");
    view2131362492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavLogin();
      }
    });
  }

  @Override
  public void unbind() {
    WatchHistoryFragment target = this.target;
    // A second unbind throws. target is cleared first so that any repeat call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment must not touch these fields after unbind; they are null from here on.
    target.toolbar = null;
    target.emptyMessage = null;
    target.userAvatarBottom = null;
    target.navLoginIcon = null;

    // Removing each listener stops the views from keeping target reachable through the anonymous
    // listeners.
    view2131362926.setOnClickListener(null);
    view2131362926 = null;
    view2131362493.setOnClickListener(null);
    view2131362493 = null;
    view2131362490.setOnClickListener(null);
    view2131362490 = null;
    view2131362489.setOnClickListener(null);
    view2131362489 = null;
    view2131362495.setOnClickListener(null);
    view2131362495 = null;
    view2131362505.setOnClickListener(null);
    view2131362505 = null;
    view2131362488.setOnClickListener(null);
    view2131362488 = null;
    view2131362487.setOnClickListener(null);
    view2131362487 = null;
    view2131362497.setOnClickListener(null);
    view2131362497 = null;
    view2131362496.setOnClickListener(null);
    view2131362496 = null;
    view2131362492.setOnClickListener(null);
    view2131362492 = null;
  }
}
