package free.tube.premium.videoder.fragments.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import free.tube.premium.videoder.R;

/**
 * Ties HomepageFragment's fields and click handlers to the inflated root view. unbind undoes every
 * step done here, so each view added in the constructor must also be released in unbind.
 */
public class HomepageFragment_ViewBinding implements Unbinder {
    private HomepageFragment target;

    /**
     * Each field keeps a clicked view so that unbind can remove its listener. Keep this list, the
     * constructor and unbind in step.
     */
    private View view2131362925;
    private View view2131362492;
    private View view2131362122;
    private View view2131361867;
    private View view2131361874;
    private View view2131362495;
    private View view2131362703;
    private View view2131362693;
    private View view2131361872;
    private View view2131362217;
    private View view2131362488;
    private View view2131362497;
    private View view2131362238;
    private View view2131362490;
    private View view2131362489;

    public HomepageFragment_ViewBinding(final HomepageFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no view with this id. Every id looked up here
        // must therefore exist in fragment_home. user_avatar is both a field and a click target,
        // so it is looked up once and then cast.
        view = Utils.findRequiredView(source, R.id.user_avatar, "field 'userAvatar' and method 'onActionLogin'");
        target.userAvatar = Utils.castView(view, R.id.user_avatar, "field 'userAvatar'", ImageView.class);
        view2131362925 = view;
        // DebouncingOnClickListener drops a rapid second tap, so a double tap opens one screen
        // rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionLogin();
            }
        });
        // These two are fields only, with no click handler, so no view is kept for unbind.
        target.userAvatarBottom = Utils.findRequiredViewAsType(source, R.id.user_avatar_bottom, "field 'userAvatarBottom'", ImageView.class);
        target.navLoginIcon = Utils.findRequiredViewAsType(source, R.id.nav_login_icon, "field 'navLoginIcon'", ImageView.class);
        // nav_login has no field in the fragment. It is looked up only to attach onActionLogin.
        view = Utils.findRequiredView(source, R.id.nav_login, "method 'onActionLogin'");
        view2131362492 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.download, "method 'onDownloads'");
        view2131362122 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDownloads();
            }
        });
        view = Utils.findRequiredView(source, R.id.action_notifications, "method 'onActionNotifications'");
        view2131361867 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionNotifications();
            }
        });
        // Both shorts entries route to the same handler, but each needs its own listener and its
        // own stored view.
        view = Utils.findRequiredView(source, R.id.action_shorts, "method 'onActionShorts'");
        view2131361874 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionShorts();
            }
        });
        view = Utils.findRequiredView(source, R.id.nav_shorts, "method 'onActionShorts'");
        view2131362495 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionShorts();
            }
        });
        // Three separate views all lead to onSearch.
        view = Utils.findRequiredView(source, R.id.search_view, "method 'onSearch'");
        view2131362703 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearch();
            }
        });
        view = Utils.findRequiredView(source, R.id.search, "method 'onSearch'");
        view2131362693 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearch();
            }
        });
        view = Utils.findRequiredView(source, R.id.action_search, "method 'onSearch'");
        view2131361872 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearch();
            }
        });
        view = Utils.findRequiredView(source, R.id.explore, "method 'onExplore'");
        view2131362217 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExplore();
            }
        });
        view = Utils.findRequiredView(source, R.id.nav_discover2, "method 'onExplore'");
        view2131362488 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExplore();
            }
        });
        view = Utils.findRequiredView(source, R.id.nav_subscription2, "method 'onActionsubs'");
        view2131362497 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionsubs();
            }
        });
        // The floating button and both home entries all call onBackToTop.
        view = Utils.findRequiredView(source, R.id.floating_action_button, "method 'onBackToTop'");
        view2131362238 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackToTop();
            }
        });
        view = Utils.findRequiredView(source, R.id.nav_home2, "method 'onBackToTop'");
        view2131362490 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackToTop();
            }
        });
        view = Utils.findRequiredView(source, R.id.nav_home, "method 'onBackToTop'");
        view2131362489 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackToTop();
            }
        });
    }

    @Override
    public void unbind() {
        HomepageFragment target = this.target;
        // A second unbind throws. target is cleared first so that any later call is caught by this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the fragment from holding on to views after its view hierarchy
        // is gone.
        target.userAvatar = null;
        target.userAvatarBottom = null;
        target.navLoginIcon = null;

        // Removing each listener breaks the path from the view back to target through the
        // anonymous listener.
        view2131362925.setOnClickListener(null);
        view2131362925 = null;
        view2131362492.setOnClickListener(null);
        view2131362492 = null;
        view2131362122.setOnClickListener(null);
        view2131362122 = null;
        view2131361867.setOnClickListener(null);
        view2131361867 = null;
        view2131361874.setOnClickListener(null);
        view2131361874 = null;
        view2131362495.setOnClickListener(null);
        view2131362495 = null;
        view2131362703.setOnClickListener(null);
        view2131362703 = null;
        view2131362693.setOnClickListener(null);
        view2131362693 = null;
        view2131361872.setOnClickListener(null);
        view2131361872 = null;
        view2131362217.setOnClickListener(null);
        view2131362217 = null;
        view2131362488.setOnClickListener(null);
        view2131362488 = null;
        view2131362497.setOnClickListener(null);
        view2131362497 = null;
        view2131362238.setOnClickListener(null);
        view2131362238 = null;
        view2131362490.setOnClickListener(null);
        view2131362490 = null;
        view2131362489.setOnClickListener(null);
        view2131362489 = null;
    }
}
