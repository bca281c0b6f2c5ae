package free.tube.premium.videoder.fragments.list.playlist;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import free.tube.premium.videoder.R;

/**
 * Wires the fields and click handlers declared with BindView and OnClick on PlaylistFragment. Each
 * clickable view is kept in a field so unbind can detach its listener.
 */
public class PlaylistFragment_ViewBinding implements Unbinder {
    private PlaylistFragment target;

    private View view7f0a046e;

    private View view7f0a02bd;

    private View view7f0a02ba;

    private View view7f0a02b9;

    private View view7f0a02bf;

    private View view7f0a02c9;

    private View view7f0a02b8;

    private View view7f0a02b7;

    private View view7f0a02c1;

    private View view7f0a02c0;

    private View view7f0a02bc;

    /**
     * Every id is looked up with findRequiredView, which throws if the view is absent. The
     * inflated layout must contain all eleven ids.
     */
    public PlaylistFragment_ViewBinding(final PlaylistFragment target, View source) {
        this.target = target;

        View view;
        // The avatar view is both a bound field and a login click target.
        view = Utils.findRequiredView(source, R.id.user_avatar_bottom, "field 'userAvatarBottom' and method 'onNavLogin'");
        target.userAvatarBottom = Utils.castView(view, R.id.user_avatar_bottom, "field 'userAvatarBottom'", CircleImageView.class);
        view7f0a046e = view;
        // DebouncingOnClickListener ignores a click that arrives while a previous one is still
        // being handled, so a double tap navigates once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.nav_login_icon, "field 'navLoginIcon' and method 'onNavLogin'");
        target.navLoginIcon = Utils.castView(view, R.id.nav_login_icon, "field 'navLoginIcon'", ImageView.class);
        view7f0a02bd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.nav_home2, "method 'onNavHome'");
        view7f0a02ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavHome();
            }
        });
        view = Utils.findRequiredView(source, R.id.nav_home, "method 'onNavHome'");
        view7f0a02b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavHome();
            }
        });
        view = Utils.findRequiredView(source, R.id.nav_shorts, "method 'onNavShorts'");
        view7f0a02bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavShorts();
            }
        });
        view = Utils.findRequiredView(source, R.id.navsecr, "method 'onNavShorts'");
        view7f0a02c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavShorts();
            }
        });
        view = Utils.findRequiredView(source, R.id.nav_discover2, "method 'onNavDiscover'");
        view7f0a02b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavDiscover();
            }
        });
        view = Utils.findRequiredView(source, R.id.nav_discover, "method 'onNavDiscover'");
        view7f0a02b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavDiscover();
            }
        });
        view = Utils.findRequiredView(source, R.id.nav_subscription2, "method 'onNavSubscription'");
        view7f0a02c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavSubscription();
            }
        });
        view = Utils.findRequiredView(source, R.id.nav_subscription, "method 'onNavSubscription'");
        view7f0a02c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavSubscription();
            }
        });
        view = Utils.findRequiredView(source, R.id.nav_login, "method 'onNavLogin'");
        view7f0a02bc = view;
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
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the views, so a repeated call fails the check above instead of
        // touching nulled fields.
        this.target = null;

        target.userAvatarBottom = null;
        target.navLoginIcon = null;

        // Each listener captures the fragment, so it is removed before the view reference is
        // dropped.
        view7f0a046e.setOnClickListener(null);
        view7f0a046e = null;
        view7f0a02bd.setOnClickListener(null);
        view7f0a02bd = null;
        view7f0a02ba.setOnClickListener(null);
        view7f0a02ba = null;
        view7f0a02b9.setOnClickListener(null);
        view7f0a02b9 = null;
        view7f0a02bf.setOnClickListener(null);
        view7f0a02bf = null;
        view7f0a02c9.setOnClickListener(null);
        view7f0a02c9 = null;
        view7f0a02b8.setOnClickListener(null);
        view7f0a02b8 = null;
        view7f0a02b7.setOnClickListener(null);
        view7f0a02b7 = null;
        view7f0a02c1.setOnClickListener(null);
        view7f0a02c1 = null;
        view7f0a02c0.setOnClickListener(null);
        view7f0a02c0 = null;
        view7f0a02bc.setOnClickListener(null);
        view7f0a02bc = null;
    }
}
