/*
 * Binds WatchLaterFragment's layout views and click handlers. The constructor finds each required
 * view in source, sets the fragment's five view fields, and attaches debouncing click listeners
 * that call the fragment's navigation methods. Each clickable view is kept in its own field so
 * unbind can detach its listener. unbind clears every field and listener, and it may run only once
 * per binding.
 */
package free.tube.premium.videoder.fragments.library.watchlater;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import free.tube.premium.videoder.R;

public class WatchLaterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to tell an already cleared binding.
   */
  private WatchLaterFragment target;

  /**
   * The clickable views are stored only so unbind can remove their listeners and drop the
   * references.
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

  public WatchLaterFragment_ViewBinding(final WatchLaterFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type, and the quoted
    // text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.default_toolbar, "field 'toolbar'", Toolbar.class);
    target.itemsList = Utils.findRequiredViewAsType(source, R.id.items_list, "field 'itemsList'", RecyclerView.class);
    target.emptyMessage = Utils.findRequiredViewAsType(source, R.id.empty_message, "field 'emptyMessage'", TextView.class);
    // One local is reused for every lookup; each result is copied to its own field before the next
    // lookup.
    View view;
    // The avatar is both a bound field and a click target, so it is found once, cast for the
    // field, and given a listener.
    view = Utils.findRequiredView(source, R.id.user_avatar_bottom, "field 'userAvatarBottom' and method 'onNavLogin'");
    target.userAvatarBottom = Utils.castView(view, R.id.user_avatar_bottom, "field 'userAvatarBottom'", CircleImageView.class);
    userAvatarBottomView = view;
    // The debouncing listener ignores a click that comes right after another, so a double tap
    // opens the account screen only once.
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
    // nav_home2 and nav_home get separate listeners that both call onNavHome, matching the two ids
    // on that handler.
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
    // nav_shorts and navsecr both call onNavShorts.
    view = Utils.findRequiredView(source, R.id.nav_shorts, "method 'onNavShorts'");
    navShortsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavShorts();
      }
    });
    view = Utils.findRequiredView(source, R.id.navsecr, "method 'onNavShorts'");
    navsecrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavShorts();
      }
    });
    // nav_discover2 and nav_discover both call onNavDiscover.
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
    // nav_subscription2 and nav_subscription both call onNavSubscription.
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
    // nav_login is a third route to onNavLogin, besides the avatar and the login icon.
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
    // A local copy keeps the fragment reachable for clearing its fields after this.target is set
    // to null.
    WatchLaterFragment target = this.target;
    // A second unbind throws here, before touching any field that was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields stops it from holding views after they are gone.
    target.toolbar = null;
    target.itemsList = null;
    target.emptyMessage = null;
    target.userAvatarBottom = null;
    target.navLoginIcon = null;

    // Each listener is removed before its view reference is dropped, because the listener holds
    // the fragment.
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
