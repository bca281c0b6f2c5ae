/*
 * Connects the account screen's views to fields and click handlers of an AccountFragment, and
 * later disconnects them. The constructor looks up each view by id in the given root view and
 * assigns some of them to the fragment's fields. It also installs click listeners that forward
 * taps to the fragment's handler methods, keeping every view that got a listener in a private
 * field. unbind must be called once, after construction, to null the fragment's view fields and
 * remove those listeners; a second call throws.
 */
package free.tube.premium.videoder.fragments.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

import free.tube.premium.videoder.R;

public class AccountFragment_ViewBinding implements Unbinder {
    /**
     * Fragment receiving the views and clicks; unbind sets it to null, which is how a repeated
     * unbind is detected and rejected.
     */
    private AccountFragment target;

    /**
     * Each View field from here down holds a view that was given a click listener in the
     * constructor, so that unbind can remove it again; only unbind reads these fields.
     */
    private View userAvatarBottomView;
    private View navLoginIconView;
    private View signOutView;
    private View menuReferralView;
    private View menuPlaylistView;
    private View menuWatchHistoryView;
    private View toolbarNotificationView;
    private View toolbarSearchView;
    private View toolbarSettingsView;
    private View menuDownloadsView;
    private View menuPremiumView;
    private View menuAboutView;
    private View createPlaylistView;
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
     * Every lookup fails fast: findRequiredView throws if source has no view with the id, and the
     * quoted description names the field or method in that error. findRequiredViewAsType and
     * castView also throw when the view is not of the field's type. The parameter is final because
     * every listener captures it directly rather than reading this.target.
     */
    public AccountFragment_ViewBinding(final AccountFragment target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.default_toolbar, "field 'toolbar'", Toolbar.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'tvUserName'", TextView.class);
        target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'imgUserAvatar'", ImageView.class);
        target.tvUserEmail = Utils.findRequiredViewAsType(source, R.id.user_email, "field 'tvUserEmail'", TextView.class);
        // This view both fills a typed field and triggers onNavLogin, so it is looked up once,
        // cast for the field, and kept untyped for later listener removal.
        View userAvatarBottom = Utils.findRequiredView(source, R.id.user_avatar_bottom, "field 'userAvatarBottom' and method 'onNavLogin'");
        target.userAvatarBottom = Utils.castView(userAvatarBottom, R.id.user_avatar_bottom, "field 'userAvatarBottom'", CircleImageView.class);
        userAvatarBottomView = userAvatarBottom;
        // A debouncing listener ignores taps that come in before the main thread has run again
        // after the previous handled tap, so a fast double tap calls the handler once.
        userAvatarBottom.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavLogin();
            }
        });
        // user_avatar_bottom, nav_login_icon and nav_login all route to onNavLogin, so the login
        // action starts from any of the three views.
        View navLoginIcon = Utils.findRequiredView(source, R.id.nav_login_icon, "field 'navLoginIcon' and method 'onNavLogin'");
        target.navLoginIcon = Utils.castView(navLoginIcon, R.id.nav_login_icon, "field 'navLoginIcon'", ImageView.class);
        navLoginIconView = navLoginIcon;
        navLoginIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavLogin();
            }
        });
        View signOut = Utils.findRequiredView(source, R.id.sign_out, "field 'btnSignOut' and method 'onSignOut'");
        target.btnSignOut = Utils.castView(signOut, R.id.sign_out, "field 'btnSignOut'", MaterialButton.class);
        signOutView = signOut;
        signOut.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSignOut();
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        // content and errorView are plain View fields, so no cast is done and a view of any type
        // with these ids is accepted.
        target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
        target.errorView = Utils.findRequiredView(source, R.id.error_panel, "field 'errorView'");

        // The referral item is both stored in menuReferral and given a listener; being an untyped
        // View, it needs no castView step.
        View referral = Utils.findRequiredView(source, R.id.menu_referral, "field 'menuReferral' and method 'onReferral'");
        target.menuReferral = referral;
        menuReferralView = referral;
        referral.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReferral();
            }
        });

        target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
        target.rvPlaylists = Utils.findRequiredViewAsType(source, R.id.rv_playlists, "field 'rvPlaylists'", RecyclerView.class);
        target.tvLoginNote = Utils.findRequiredViewAsType(source, R.id.tv_login_note, "field 'tvLoginNote'", TextView.class);

        // From here on, views are bound only for their clicks: the fragment gets no field for
        // them, so the private field is the one reference this class keeps for unbinding.
        menuPlaylistView = Utils.findRequiredView(source, R.id.menu_playlist, "method 'onSavedPlaylist'");
        menuPlaylistView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSavedPlaylist();
            }
        });

        menuWatchHistoryView = Utils.findRequiredView(source, R.id.menu_watch_history, "method 'onWatchHistory'");
        menuWatchHistoryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWatchHistory();
            }
        });

        toolbarNotificationView = Utils.findRequiredView(source, R.id.toolbar_btn_notification, "method 'onToolbarNotification'");
        toolbarNotificationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onToolbarNotification();
            }
        });

        toolbarSearchView = Utils.findRequiredView(source, R.id.toolbar_btn_search, "method 'onToolbarSearch'");
        toolbarSearchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onToolbarSearch();
            }
        });

        toolbarSettingsView = Utils.findRequiredView(source, R.id.toolbar_btn_settings, "method 'onToolbarSettings'");
        toolbarSettingsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onToolbarSettings();
            }
        });

        menuDownloadsView = Utils.findRequiredView(source, R.id.menu_downloads, "method 'onDownloads'");
        menuDownloadsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDownloads();
            }
        });

        menuPremiumView = Utils.findRequiredView(source, R.id.menu_premium, "method 'onPremium'");
        menuPremiumView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPremium();
            }
        });

        menuAboutView = Utils.findRequiredView(source, R.id.menu_about, "method 'onAbout'");
        menuAboutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAbout();
            }
        });

        createPlaylistView = Utils.findRequiredView(source, R.id.btn_create_playlist, "method 'onCreatePlaylist'");
        createPlaylistView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCreatePlaylist();
            }
        });

        // Pairs of ids such as nav_home2 and nav_home call the same handler, so both copies of
        // each navigation entry behave the same way.
        navHome2View = Utils.findRequiredView(source, R.id.nav_home2, "method 'onNavHome'");
        navHome2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavHome();
            }
        });

        navHomeView = Utils.findRequiredView(source, R.id.nav_home, "method 'onNavHome'");
        navHomeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavHome();
            }
        });

        navShortsView = Utils.findRequiredView(source, R.id.nav_shorts, "method 'onNavShorts'");
        navShortsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavShorts();
            }
        });

        // navsecr is wired to onNavShorts, the same handler as nav_shorts.
        navsecrView = Utils.findRequiredView(source, R.id.navsecr, "method 'onNavShorts'");
        navsecrView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavShorts();
            }
        });

        navDiscover2View = Utils.findRequiredView(source, R.id.nav_discover2, "method 'onNavDiscover'");
        navDiscover2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavDiscover();
            }
        });

        navDiscoverView = Utils.findRequiredView(source, R.id.nav_discover, "method 'onNavDiscover'");
        navDiscoverView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavDiscover();
            }
        });

        navSubscription2View = Utils.findRequiredView(source, R.id.nav_subscription2, "method 'onNavSubscription'");
        navSubscription2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavSubscription();
            }
        });

        navSubscriptionView = Utils.findRequiredView(source, R.id.nav_subscription, "method 'onNavSubscription'");
        navSubscriptionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavSubscription();
            }
        });

        navLoginView = Utils.findRequiredView(source, R.id.nav_login, "method 'onNavLogin'");
        navLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavLogin();
            }
        });
    }

    /**
     * Must follow a completed constructor; all private view fields are non-null then, since the
     * constructor sets each one before it returns.
     */
    @Override
    public void unbind() {
        AccountFragment target = this.target;
        // Reading and clearing this.target first makes a second call see null and throw
        // IllegalStateException instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields stops the fragment from referencing this view
        // hierarchy; afterwards any code in the fragment that reads them gets null.
        target.toolbar = null;
        target.tvUserName = null;
        target.imgUserAvatar = null;
        target.tvUserEmail = null;
        target.userAvatarBottom = null;
        target.navLoginIcon = null;
        target.btnSignOut = null;
        target.progressBar = null;
        target.content = null;
        target.errorView = null;
        target.menuReferral = null;
        target.rvHistory = null;
        target.rvPlaylists = null;
        target.tvLoginNote = null;

        // Listeners are removed too because each one captures the fragment through the constructor
        // parameter, so a view still holding its listener would keep the fragment reachable and
        // could still call its handlers.
        userAvatarBottomView.setOnClickListener(null);
        userAvatarBottomView = null;
        navLoginIconView.setOnClickListener(null);
        navLoginIconView = null;
        signOutView.setOnClickListener(null);
        signOutView = null;
        menuReferralView.setOnClickListener(null);
        menuReferralView = null;
        menuPlaylistView.setOnClickListener(null);
        menuPlaylistView = null;
        menuWatchHistoryView.setOnClickListener(null);
        menuWatchHistoryView = null;
        toolbarNotificationView.setOnClickListener(null);
        toolbarNotificationView = null;
        toolbarSearchView.setOnClickListener(null);
        toolbarSearchView = null;
        toolbarSettingsView.setOnClickListener(null);
        toolbarSettingsView = null;
        menuDownloadsView.setOnClickListener(null);
        menuDownloadsView = null;
        menuPremiumView.setOnClickListener(null);
        menuPremiumView = null;
        menuAboutView.setOnClickListener(null);
        menuAboutView = null;
        createPlaylistView.setOnClickListener(null);
        createPlaylistView = null;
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
