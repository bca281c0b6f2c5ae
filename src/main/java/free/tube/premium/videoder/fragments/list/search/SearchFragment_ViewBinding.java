/*
 * Connects a SearchFragment to its inflated layout through ButterKnife. The constructor looks up
 * the filter RadioGroup and two ImageViews and stores them in the fragment's fields. It then
 * attaches debouncing click listeners to eleven views that forward to the fragment's navigation
 * handlers, and login, home, shorts, discover and subscription can each be reached from more than
 * one view. Each clickable view is also kept in a field of this binder so that unbind can detach
 * its listener later. unbind may run only once, and it leaves the fragment's bound fields null.
 */
package free.tube.premium.videoder.fragments.list.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import free.tube.premium.videoder.R;

public class SearchFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled and whose handlers are called; unbind sets it to null, which
   * is how a second unbind call is detected.
   */
  private SearchFragment target;

  /**
   * Each of these view fields is held only so unbind can remove the listener the constructor
   * attached to that view.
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

  /**
   * source is the root of the inflated layout; every lookup here is required, so a layout missing
   * any listed id makes ButterKnife throw, naming the field or method from the description string.
   */
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", RadioGroup.class);
    // This view is both a bound field and a click target, so it is found once as a plain View,
    // kept for unbind, then cast to ImageView for the fragment's field.
    view = Utils.findRequiredView(source, R.id.user_avatar_bottom, "field 'userAvatarBottom' and method 'onNavLogin'");
    target.userAvatarBottom = Utils.castView(view, R.id.user_avatar_bottom, "field 'userAvatarBottom'", ImageView.class);
    userAvatarBottomView = view;
    // The listener captures the final target parameter, so the view keeps a reference to the
    // fragment until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onNavLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_login_icon, "field 'navLoginIcon' and method 'onNavLogin'");
    target.navLoginIcon = Utils.castView(view, R.id.nav_login_icon, "field 'navLoginIcon'", ImageView.class);
    navLoginIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onNavLogin();
      }
    });
    // From here on the views are click targets only; pairs such as nav_home2 and nav_home call the
    // same handler, so either view triggers the same navigation.
    view = Utils.findRequiredView(source, R.id.nav_home2, "method 'onNavHome'");
    navHome2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onNavHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_home, "method 'onNavHome'");
    navHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onNavHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_shorts, "method 'onNavShorts'");
    navShortsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onNavShorts();
      }
    });
    view = Utils.findRequiredView(source, R.id.navsecr, "method 'onNavShorts'");
    navsecrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onNavShorts();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_discover2, "method 'onNavDiscover'");
    navDiscover2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onNavDiscover();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_discover, "method 'onNavDiscover'");
    navDiscoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onNavDiscover();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_subscription2, "method 'onNavSubscription'");
    navSubscription2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onNavSubscription();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_subscription, "method 'onNavSubscription'");
    navSubscriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onNavSubscription();
      }
    });
    // nav_login is the third view routed to onNavLogin, along with user_avatar_bottom and
    // nav_login_icon.
    view = Utils.findRequiredView(source, R.id.nav_login, "method 'onNavLogin'");
    navLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onNavLogin();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling the field first makes a repeated unbind fail fast
    // with IllegalStateException rather than with a NullPointerException on the already-nulled
    // view fields.
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filter = null;
    target.userAvatarBottom = null;
    target.navLoginIcon = null;

    // Detaching each listener drops the view's reference to the fragment captured in the
    // constructor; the field is then nulled so this binder holds no view either.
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
