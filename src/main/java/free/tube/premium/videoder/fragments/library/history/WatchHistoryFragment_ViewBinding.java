/*
 * Connects WatchHistoryFragment to its inflated layout. The constructor finds each required view
 * by id, fills the fragment's four view fields and attaches click listeners that forward to the
 * bottom-bar handlers. The avatar and the login icon are both stored in fields and clickable,
 * while toolbar and emptyMessage are fields only. Every clickable view is remembered in a private
 * field so unbind can detach its listener, and unbind may run only once.
 */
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

public class WatchHistoryFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings are gone, and a second unbind throws.
   */
  private WatchHistoryFragment target;

  /**
   * Eleven clickable views kept for unbind, each found inside source.
   */
  private View userAvatarBottomView;
  private View navLoginIconView;
  private View navHome2View;
  private View navHomeView;
  private View navShortsView;
  private View navsecrView;
  private View navDiscover2View;
  private View navDiscoverView;
  private View navSubscription2View;
  private View navSubscriptionView;
  private View navLoginView;

  public WatchHistoryFragment_ViewBinding(final WatchHistoryFragment target, View source) {
    this.target = target;

    View view;
    // The toolbar and the empty message only need a lookup and a type check; a missing id or a
    // wrong view type throws here, while onCreateView binds.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.default_toolbar, "field 'toolbar'", Toolbar.class);
    target.emptyMessage = Utils.findRequiredViewAsType(source, R.id.empty_message, "field 'emptyMessage'", TextView.class);
    // This view is both a field and a click target, so it is found once, cast to CircleImageView
    // for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.user_avatar_bottom, "field 'userAvatarBottom' and method 'onNavLogin'");
    target.userAvatarBottom = Utils.castView(view, R.id.user_avatar_bottom, "field 'userAvatarBottom'", CircleImageView.class);
    userAvatarBottomView = view;
    // DebouncingOnClickListener drops a click that arrives before the last one's reset has run, so
    // a quick double tap navigates only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_login_icon, "field 'navLoginIcon' and method 'onNavLogin'");
    target.navLoginIcon = Utils.castView(view, R.id.nav_login_icon, "field 'navLoginIcon'", ImageView.class);
    navLoginIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavLogin();
      }
    });
    // Each pair of bottom-bar ids, such as nav_home2 and nav_home, gets its own listener that
    // calls the same handler.
    view = Utils.findRequiredView(source, R.id.nav_home2, "method 'onNavHome'");
    navHome2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_home, "method 'onNavHome'");
    navHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_shorts, "method 'onNavShorts'");
    navShortsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavShorts();
      }
    });
    // navsecr is routed to onNavShorts, the same handler as nav_shorts.
    view = Utils.findRequiredView(source, R.id.navsecr, "method 'onNavShorts'");
    navsecrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavShorts();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_discover2, "method 'onNavDiscover'");
    navDiscover2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavDiscover();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_discover, "method 'onNavDiscover'");
    navDiscoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavDiscover();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_subscription2, "method 'onNavSubscription'");
    navSubscription2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavSubscription();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_subscription, "method 'onNavSubscription'");
    navSubscriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavSubscription();
      }
    });
    // nav_login is the third view that opens the account screen, after the avatar and the login
    // icon.
    view = Utils.findRequiredView(source, R.id.nav_login, "method 'onNavLogin'");
    navLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavLogin();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second call throw instead of
    // clearing twice.
    WatchHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the four fields stops the fragment from holding views of a torn-down layout.
    target.toolbar = null;
    target.emptyMessage = null;
    target.userAvatarBottom = null;
    target.navLoginIcon = null;

    // Each listener is detached before its reference is dropped; these calls rely on the
    // constructor having set every field.
    userAvatarBottomView.setOnClickListener(null);
    userAvatarBottomView = null;
    navLoginIconView.setOnClickListener(null);
    navLoginIconView = null;
    navHome2View.setOnClickListener(null);
    navHome2View = null;
    navHomeView.setOnClickListener(null);
    navHomeView = null;
    navShortsView.setOnClickListener(null);
    navShortsView = null;
    navsecrView.setOnClickListener(null);
    navsecrView = null;
    navDiscover2View.setOnClickListener(null);
    navDiscover2View = null;
    navDiscoverView.setOnClickListener(null);
    navDiscoverView = null;
    navSubscription2View.setOnClickListener(null);
    navSubscription2View = null;
    navSubscriptionView.setOnClickListener(null);
    navSubscriptionView = null;
    navLoginView.setOnClickListener(null);
    navLoginView = null;
  }
}
