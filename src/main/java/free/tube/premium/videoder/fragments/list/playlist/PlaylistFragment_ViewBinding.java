/*
 * Connects a PlaylistFragment to the views in its inflated layout. The constructor looks up each
 * required view by id, stores two of them in the fragment's fields, and sets click listeners that
 * forward to the fragment's navigation handlers. It keeps a reference to each view it gave a
 * listener so that unbind can remove the listeners and release the fragment. unbind may run only
 * once; a second call throws.
 */
package free.tube.premium.videoder.fragments.list.playlist;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import free.tube.premium.videoder.R;

public class PlaylistFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which marks the bindings as cleared.
     */
    private PlaylistFragment target;

    /**
     * The view fields below are kept only so that unbind can remove their click listeners.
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

    public PlaylistFragment_ViewBinding(final PlaylistFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout; the description string names the
        // field and method for that error message.
        view = Utils.findRequiredView(source, R.id.user_avatar_bottom, "field 'userAvatarBottom' and method 'onNavLogin'");
        // The view is cast to CircleImageView before it is stored in the fragment's field.
        target.userAvatarBottom = Utils.castView(view, R.id.user_avatar_bottom, "field 'userAvatarBottom'", CircleImageView.class);
        userAvatarBottomView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open the
        // account screen twice.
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
        // nav_home2 and nav_home both route to onNavHome; each view gets its own listener and
        // field so it can be cleared separately.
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
        // navsecr also routes to onNavShorts, the same as nav_shorts.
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
        // nav_login is the third view that opens the account screen, along with user_avatar_bottom
        // and nav_login_icon.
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
        PlaylistFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so a repeated call fails the check above.
        this.target = null;

        // The fragment's bound fields are nulled, so the fragment no longer refers to these views.
        target.userAvatarBottom = null;
        target.navLoginIcon = null;

        // Each listener is removed, so the views no longer hold listeners that forward clicks to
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
