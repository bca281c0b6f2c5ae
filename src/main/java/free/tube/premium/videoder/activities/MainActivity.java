/*
 * Runs the main window: a drawer with an account header and menu entries beside a fragment
 * container that starts with the home fragment. onCreate applies the theme, binds the views
 * through ButterKnife, refreshes ad state, may ask for the notification permission, shows the
 * version, adds home once, and starts the update listener. Each drawer entry closes the drawer and
 * then navigates through NavigationHelper. getAccount fills the header and the home avatars from
 * saved values and then from an account request. That request's subscription is kept in
 * accountDisposable, which is replaced on each call and disposed in onDestroy.
 */
package free.tube.premium.videoder.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.adsmanager.admob.AdMobConfig;
import free.tube.premium.videoder.base.BaseActivity;
import free.tube.premium.videoder.fragments.BackPressable;
import free.tube.premium.videoder.fragments.home.HomepageFragment;
import free.tube.premium.videoder.models.request.account.AccountRequest;
import free.tube.premium.videoder.models.response.account.AccountResponse;
import free.tube.premium.videoder.models.response.account.ActiveAccountHeaderRenderer;
import free.tube.premium.videoder.retrofit.Retrofit2;
import free.tube.premium.videoder.util.AppUtils;
import free.tube.premium.videoder.util.ImageUtils;
import free.tube.premium.videoder.util.NavigationHelper;
import free.tube.premium.videoder.util.SharedUtils;
import free.tube.premium.videoder.util.ThemeHelper;
import free.tube.premium.videoder.util.UpdateHelper;

import io.reactivex.disposables.Disposable;

/**
 * The main window: fragments are shown in fragment_holder (home first), and the drawer holds the
 * account header and the entries to every screen.
 */
public class MainActivity extends BaseActivity {
    /**
     * These views are filled by ButterKnife.bind in onCreate and stay null until then, so no code
     * that touches them may run earlier.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.user_avatar)
    ImageView userAvatar;
    @BindView(R.id.user_info)
    TextView userInfo;
    @BindView(R.id.sign_in_icon)
    RelativeLayout signInIcon;
    @BindView(R.id.app_version)
    TextView appVersion;
    @BindView(R.id.header_view)
    View headerView;

    /**
     * At most one account request is live. getAccount disposes the previous one, and onDestroy
     * disposes the last so its callback cannot touch views of a destroyed activity.
     */
    private Disposable accountDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(ThemeHelper.getSettingsThemeStyle(this));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView, because the bound views only exist once the layout
        // is inflated.
        ButterKnife.bind(this);
        // The gate screens saved the premium preferences before they opened this screen.
        AdMobConfig.updateAdsState(this);
        // Download and new-video notifications need the permission from Android 13 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this,
                Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            // Request code 0 only tags the request. The answer is not read in this class.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 0);
        }

        try {
            // versionName may be null, and a NameNotFoundException is ignored. In both cases the
            // version view keeps its layout text.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            if (versionName != null) {
                appVersion.setText(getString(R.string.nav_app_version, versionName));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        // Home is the root below the back stack; after a restore the fragment manager brings it back.
        if (savedInstanceState == null) {
            // Home is added under HOME_FRAGMENT_TAG, which is the tag showAvatarOnHome uses to
            // look it up.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_holder, HomepageFragment.getInstance(), NavigationHelper.HOME_FRAGMENT_TAG)
                    .commit();
        }

        UpdateHelper.startUpdateListener();
    }

    @Override
    protected void onDestroy() {
        if (accountDisposable != null) accountDisposable.dispose();
        super.onDestroy();
    }

    /**
     * Back closes an open drawer first, then goes to the shown fragment when it handles Back
     * itself, and otherwise does the default (pop the back stack, or leave).
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
        if (fragment instanceof BackPressable && ((BackPressable) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Fills the drawer header and the home screen's avatars. Signed in: the saved name, e-mail and
     * avatar at once, then the account endpoint's values, which are saved too. Signed out: the
     * sign-in prompt.
     */
    public void getAccount() {
        // Disposing first keeps an older response from overwriting the values of a newer call.
        if (accountDisposable != null) accountDisposable.dispose();
        // Home's avatars are brought in line with the sign-in state right away, before any network
        // answer arrives.
        showAvatarOnHome();
        if (!AppUtils.isLoggedIn()) {
            username.setText(R.string.nav_sign_in);
            userInfo.setText(R.string.nav_sign_in_hint);
            ImageUtils.loadAvatar(this, userAvatar, null);
            return;
        }

        username.setText(AppUtils.getUserName());
        userInfo.setText(AppUtils.getUserEmail());
        ImageUtils.loadAvatar(this, userAvatar, AppUtils.getUserAvatar());

        accountDisposable = Retrofit2.restApi()
                .getAccount(new AccountRequest())
                .compose(Retrofit2.applySchedulers())
                .subscribe((AccountResponse response) -> {
                    // Nothing is updated unless every step of
                    // actions[0].openPopupAction.popup.multiPageMenuRenderer.header.activeAccountHeaderRenderer
                    // is present, and an empty actions list counts as absent.
                    if (response != null
                            && response.getActions() != null
                            && !response.getActions().isEmpty()
                            && response.getActions().get(0).getOpenPopupAction() != null
                            && response.getActions().get(0).getOpenPopupAction().getPopup() != null
                            && response.getActions().get(0).getOpenPopupAction().getPopup().getMultiPageMenuRenderer() != null
                            && response.getActions().get(0).getOpenPopupAction().getPopup().getMultiPageMenuRenderer().getHeader() != null
                            && response.getActions().get(0).getOpenPopupAction().getPopup().getMultiPageMenuRenderer().getHeader().getActiveAccountHeaderRenderer() != null) {
                        ActiveAccountHeaderRenderer renderer = response.getActions().get(0).getOpenPopupAction().getPopup().getMultiPageMenuRenderer().getHeader().getActiveAccountHeaderRenderer();
                        if (renderer.getAccountName() != null) {
                            String name = renderer.getAccountName().getSimpleText();
                            username.setText(name);
                            AppUtils.saveUserName(name);
                        }
                        // The email is replaced only by a non-empty value, so an empty one keeps
                        // the saved email shown.
                        if (renderer.getEmail() != null && !TextUtils.isEmpty(renderer.getEmail().getSimpleText())) {
                            String email = renderer.getEmail().getSimpleText();
                            userInfo.setText(email);
                            AppUtils.saveUserEmail(email);
                        }
                        // The first thumbnail's URL is used. It is saved before showAvatarOnHome
                        // runs because that method reads the saved avatar through AppUtils.
                        if (renderer.getAccountPhoto() != null && renderer.getAccountPhoto().getThumbnails() != null && !renderer.getAccountPhoto().getThumbnails().isEmpty()) {
                            String url = renderer.getAccountPhoto().getThumbnails().get(0).getUrl();
                            AppUtils.saveUserAvatar(url);
                            ImageUtils.loadAvatar(this, userAvatar, url);
                            showAvatarOnHome();
                        }
                    }
                }, (Throwable error) -> {
                    // The saved values stay on screen.
                });
    }

    /**
     * The home screen's avatars, as AccountFragment shows its own: signed in with a saved avatar,
     * the avatar in place of the login icon; otherwise the login icon.
     */
    private void showAvatarOnHome() {
        // The lookup uses the tag rather than the container, because findFragmentById returns the
        // top fragment, which may not be home. A null view means home's views are not created,
        // leaving nothing to update.
        Fragment fragment = fm().findFragmentByTag(NavigationHelper.HOME_FRAGMENT_TAG);
        if (!(fragment instanceof HomepageFragment) || fragment.getView() == null) return;
        HomepageFragment home = (HomepageFragment) fragment;
        String url = AppUtils.isLoggedIn() ? AppUtils.getUserAvatar() : null;
        ImageUtils.loadAvatar(this, home.userAvatar, url);
        ImageUtils.loadAvatar(this, home.userAvatarBottom, url);
        // An empty URL shows the login icon and hides the bottom avatar. INVISIBLE keeps the
        // layout space, so nothing around them shifts.
        home.userAvatarBottom.setVisibility(TextUtils.isEmpty(url) ? View.INVISIBLE : View.VISIBLE);
        home.navLoginIcon.setVisibility(TextUtils.isEmpty(url) ? View.VISIBLE : View.INVISIBLE);
    }

    private void closeDrawer() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    private FragmentManager fm() {
        return getSupportFragmentManager();
    }

    /**
     * The same entry leads to the account screen when signed in and to the pre-login screen
     * otherwise.
     */
    @OnClick(R.id.menu_sign_in)
    void onMenuSignIn() {
        closeDrawer();
        if (AppUtils.isLoggedIn()) {
            NavigationHelper.openAccountFragment(fm());
        } else {
            NavigationHelper.openPreLoginFragment(fm());
        }
    }

    /**
     * Like every drawer entry, this one closes the drawer before it navigates.
     */
    @OnClick(R.id.menu_home)
    void onMenuHome() {
        closeDrawer();
        NavigationHelper.gotoHomepageFragment(fm());
    }

    @OnClick(R.id.menu_explore)
    void onMenuExplore() {
        closeDrawer();
        NavigationHelper.openDiscoverFragment(fm());
    }

    @OnClick(R.id.menu_subscription)
    void onMenuSubscription() {
        closeDrawer();
        NavigationHelper.openSubscriptionsFragment(fm());
    }

    @OnClick(R.id.menu_playlist)
    void onSavedPlaylist() {
        closeDrawer();
        NavigationHelper.openLibraryPlaylistFragment(fm());
    }

    @OnClick(R.id.menu_watch_history)
    void onWatchHistory() {
        closeDrawer();
        NavigationHelper.openWatchHistoryFragment(fm());
    }

    @OnClick(R.id.menu_watch_later)
    void onWatchLater() {
        closeDrawer();
        NavigationHelper.openWatchLaterFragment(fm());
    }

    @OnClick(R.id.menu_downloads)
    void onActionDownloads() {
        closeDrawer();
        NavigationHelper.openDownloads(this);
    }

    @OnClick(R.id.menu_settings)
    void onMenuSettings() {
        closeDrawer();
        NavigationHelper.openSettings(this);
    }

    @OnClick(R.id.menu_share)
    void onMenuShare() {
        closeDrawer();
        SharedUtils.shareUrl(this);
    }

    @OnClick(R.id.menu_premium)
    void onMenuPremium() {
        closeDrawer();
        NavigationHelper.openManageSubscription(this);
    }

    @OnClick(R.id.menu_referral)
    void onMenuReferral() {
        closeDrawer();
        NavigationHelper.openReferral(this);
    }

    @OnClick(R.id.menu_about)
    void onMenuAbout() {
        closeDrawer();
        NavigationHelper.openAbout(this);
    }
}
