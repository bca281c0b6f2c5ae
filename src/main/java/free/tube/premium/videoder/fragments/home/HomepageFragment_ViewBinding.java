/*
 * Connects HomepageFragment to its inflated layout. The constructor finds each required view by
 * id, stores the three image views in the fragment's fields, and attaches click listeners that
 * forward to the matching fragment methods. Several ids share one handler: user_avatar and
 * nav_login both call onActionLogin, and the three search ids all call onSearch. Each clickable
 * view is also kept in a private field so that unbind can detach its listener later. unbind may
 * run only once after the constructor, because a second call throws.
 */
package free.tube.premium.videoder.fragments.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import free.tube.premium.videoder.R;

public class HomepageFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private HomepageFragment target;

    /**
     * References kept only so unbind can remove each listener; they point at views found inside
     * source.
     */
    private View userAvatarView;
    private View navLoginView;
    private View downloadView;
    private View actionNotificationsView;
    private View actionShortsView;
    private View navShortsView;
    private View searchViewView;
    private View searchView;
    private View actionSearchView;
    private View exploreView;
    private View navDiscover2View;
    private View navSubscription2View;
    private View floatingActionButtonView;
    private View navHome2View;
    private View navHomeView;

    public HomepageFragment_ViewBinding(final HomepageFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the quoted text names
        // the field and method that needed it; castView then checks that the view is an ImageView
        // before assigning it.
        view = Utils.findRequiredView(source, R.id.user_avatar, "field 'userAvatar' and method 'onActionLogin'");
        target.userAvatar = Utils.castView(view, R.id.user_avatar, "field 'userAvatar'", ImageView.class);
        userAvatarView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click's reset
        // has run, so a quick double tap opens the account screen once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionLogin();
            }
        });
        // These two views are looked up and type checked in one call, and here they get no click
        // handler, unlike user_avatar.
        target.userAvatarBottom = Utils.findRequiredViewAsType(source, R.id.user_avatar_bottom, "field 'userAvatarBottom'", ImageView.class);
        target.navLoginIcon = Utils.findRequiredViewAsType(source, R.id.nav_login_icon, "field 'navLoginIcon'", ImageView.class);
        // nav_login has no field in the fragment, so only the listener and the local reference are
        // kept.
        view = Utils.findRequiredView(source, R.id.nav_login, "method 'onActionLogin'");
        navLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.download, "method 'onDownloads'");
        downloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDownloads();
            }
        });
        view = Utils.findRequiredView(source, R.id.action_notifications, "method 'onActionNotifications'");
        actionNotificationsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionNotifications();
            }
        });
        // action_shorts and nav_shorts are separate views that both route to onActionShorts, so
        // each needs its own listener and its own stored reference.
        view = Utils.findRequiredView(source, R.id.action_shorts, "method 'onActionShorts'");
        actionShortsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionShorts();
            }
        });
        view = Utils.findRequiredView(source, R.id.nav_shorts, "method 'onActionShorts'");
        navShortsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionShorts();
            }
        });
        // Three ids, search_view, search and action_search, all lead to onSearch, so any of them
        // opens the blank search screen.
        view = Utils.findRequiredView(source, R.id.search_view, "method 'onSearch'");
        searchViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearch();
            }
        });
        view = Utils.findRequiredView(source, R.id.search, "method 'onSearch'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearch();
            }
        });
        view = Utils.findRequiredView(source, R.id.action_search, "method 'onSearch'");
        actionSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearch();
            }
        });
        view = Utils.findRequiredView(source, R.id.explore, "method 'onExplore'");
        exploreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExplore();
            }
        });
        view = Utils.findRequiredView(source, R.id.nav_discover2, "method 'onExplore'");
        navDiscover2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExplore();
            }
        });
        view = Utils.findRequiredView(source, R.id.nav_subscription2, "method 'onActionsubs'");
        navSubscription2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionsubs();
            }
        });
        // The floating button and both home tabs share onBackToTop, which scrolls the list to its
        // first item.
        view = Utils.findRequiredView(source, R.id.floating_action_button, "method 'onBackToTop'");
        floatingActionButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackToTop();
            }
        });
        view = Utils.findRequiredView(source, R.id.nav_home2, "method 'onBackToTop'");
        navHome2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackToTop();
            }
        });
        view = Utils.findRequiredView(source, R.id.nav_home, "method 'onBackToTop'");
        navHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackToTop();
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target into a local before clearing the field lets the rest of the method use
        // it, while a second call finds null and throws.
        HomepageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's view fields stops it from holding on to views of a destroyed
        // layout.
        target.userAvatar = null;
        target.userAvatarBottom = null;
        target.navLoginIcon = null;

        // Each listener is removed before its reference is dropped, so the views, if they are
        // still alive, cannot call into the fragment after unbinding. This relies on every field
        // being non-null, which is only true once the constructor has finished.
        userAvatarView.setOnClickListener(null);
        userAvatarView = null;
        navLoginView.setOnClickListener(null);
        navLoginView = null;
        downloadView.setOnClickListener(null);
        downloadView = null;
        actionNotificationsView.setOnClickListener(null);
        actionNotificationsView = null;
        actionShortsView.setOnClickListener(null);
        actionShortsView = null;
        navShortsView.setOnClickListener(null);
        navShortsView = null;
        searchViewView.setOnClickListener(null);
        searchViewView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        actionSearchView.setOnClickListener(null);
        actionSearchView = null;
        exploreView.setOnClickListener(null);
        exploreView = null;
        navDiscover2View.setOnClickListener(null);
        navDiscover2View = null;
        navSubscription2View.setOnClickListener(null);
        navSubscription2View = null;
        floatingActionButtonView.setOnClickListener(null);
        floatingActionButtonView = null;
        navHome2View.setOnClickListener(null);
        navHome2View = null;
        navHomeView.setOnClickListener(null);
        navHomeView = null;
    }
}
