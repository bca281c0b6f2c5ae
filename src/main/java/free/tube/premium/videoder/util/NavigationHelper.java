package free.tube.premium.videoder.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.activities.AboutActivity;
import free.tube.premium.videoder.activities.DownloadsActivity;
import free.tube.premium.videoder.activities.PremiumStatusActivity;
import free.tube.premium.videoder.activities.ReferralActivity;
import free.tube.premium.videoder.activities.SettingsActivity;
import free.tube.premium.videoder.activities.SubscriptionActivity;
import free.tube.premium.videoder.adsmanager.admob.AdMobInterstitialAd;
import free.tube.premium.videoder.fragments.account.AccountFragment;
import free.tube.premium.videoder.fragments.detail.VideoDetailFragment;
import free.tube.premium.videoder.fragments.discover.DiscoverFragment;
import free.tube.premium.videoder.fragments.home.HomepageFragment;
import free.tube.premium.videoder.fragments.library.history.WatchHistoryFragment;
import free.tube.premium.videoder.fragments.library.playlist.LibraryPlaylistFragment;
import free.tube.premium.videoder.fragments.library.watchlater.WatchLaterFragment;
import free.tube.premium.videoder.fragments.list.channel.ChannelFragment;
import free.tube.premium.videoder.fragments.list.playlist.PlaylistFragment;
import free.tube.premium.videoder.fragments.list.playlist.PrivatePlaylistFragment;
import free.tube.premium.videoder.fragments.list.search.SearchFragment;
import free.tube.premium.videoder.fragments.login.LoginFragment;
import free.tube.premium.videoder.fragments.login.PreLoginFragment;
import free.tube.premium.videoder.fragments.notifications.NotificationFragment;
import free.tube.premium.videoder.fragments.shorts.ShortsFragment;
import free.tube.premium.videoder.fragments.subscription.AllSubscriptionsFragment;
import free.tube.premium.videoder.player.playqueue.PlayQueue;

import org.schabi.newpipe.extractor.stream.StreamInfoItem;

/**
 * Screens of the app. Fragments replace the one in MainActivity's fragment_holder and go on the
 * back stack; the home fragment is the root below the back stack. Activities open by intent.
 */
public class NavigationHelper {

    /**
     * Tag of the home fragment, the root that MainActivity adds below the back stack.
     */
    public static final String HOME_FRAGMENT_TAG = "home_fragment";

    private static void openFragment(FragmentManager fm, Fragment fragment) {
        fm.beginTransaction()
                .replace(R.id.fragment_holder, fragment)
                .addToBackStack(null)
                .commit();
    }

    //////////////////////////////////////////////////////////////////////////
    // Fragments
    //////////////////////////////////////////////////////////////////////////

    /**
     * Returns to the home fragment: the whole back stack is popped down to it. When there is no
     * home fragment it is shown as the new root.
     */
    public static void gotoHomepageFragment(FragmentManager fm) {
        // Looked up before the pop runs; the root stays in the manager while other screens cover it.
        boolean homePresent = fm.findFragmentByTag(HOME_FRAGMENT_TAG) != null;
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if (!homePresent) {
            fm.beginTransaction()
                    .replace(R.id.fragment_holder, HomepageFragment.getInstance(), HOME_FRAGMENT_TAG)
                    .commit();
        }
    }

    /**
     * The same screen as gotoHomepageFragment, so home is never stacked twice.
     */
    public static void openHomepageFragment(FragmentManager fm) {
        gotoHomepageFragment(fm);
    }

    public static void openShortsFragment(FragmentManager fm) {
        openFragment(fm, new ShortsFragment());
    }

    public static void openDiscoverFragment(FragmentManager fm) {
        openFragment(fm, DiscoverFragment.getInstance());
    }

    public static void openSubscriptionsFragment(FragmentManager fm) {
        openFragment(fm, AllSubscriptionsFragment.getInstance());
    }

    public static void openAccountFragment(FragmentManager fm) {
        openFragment(fm, new AccountFragment());
    }

    public static void openNotificationFragment(FragmentManager fm) {
        openFragment(fm, new NotificationFragment());
    }

    public static void openPreLoginFragment(FragmentManager fm) {
        openFragment(fm, PreLoginFragment.getInstance());
    }

    public static void openLoginFragment(FragmentManager fm) {
        openFragment(fm, LoginFragment.getInstance());
    }

    public static void openWatchHistoryFragment(FragmentManager fm) {
        openFragment(fm, WatchHistoryFragment.getInstance());
    }

    public static void openWatchLaterFragment(FragmentManager fm) {
        openFragment(fm, WatchLaterFragment.getInstance());
    }

    public static void openLibraryPlaylistFragment(FragmentManager fm) {
        openFragment(fm, LibraryPlaylistFragment.getInstance());
    }

    public static void openSearchFragment(FragmentManager fm, int serviceId, String query) {
        openFragment(fm, SearchFragment.getInstance(serviceId, query));
    }

    public static void openChannelFragment(FragmentManager fm, int serviceId, String url, String name) {
        openFragment(fm, ChannelFragment.getInstance(serviceId, url, name));
    }

    public static void openPlaylistFragment(FragmentManager fm, int serviceId, String url, String name) {
        openFragment(fm, PlaylistFragment.getInstance(serviceId, url, name));
    }

    public static void openPrivatePlaylistFragment(FragmentManager fm, int serviceId, String url, String name) {
        openFragment(fm, PrivatePlaylistFragment.getInstance(serviceId, url, name));
    }

    /**
     * The interstitial runs first; the video opens once it is closed (at once when there is no ad).
     */
    public static void openVideoDetailFragment(Context context, FragmentManager fm, int serviceId, String url,
                                               String title, PlayQueue queue, boolean autoPlay) {
        AdMobInterstitialAd.getInstance().showInterstitialAd((Activity) context, () -> openFragment(fm,
                VideoDetailFragment.getInstance(serviceId, url, title, queue, autoPlay)));
    }

    /**
     * Opens the queue's current item in the video detail screen, playing at once. resume is false
     * at every call site: the queue starts at the index its caller gave it.
     */
    public static void playOnMainPlayer(Context context, PlayQueue queue, boolean resume) {
        StreamInfoItem item = queue.getItem();
        if (item == null) return;
        openVideoDetailFragment(context, ((AppCompatActivity) context).getSupportFragmentManager(),
                item.getServiceId(), item.getUrl(), item.getName(), queue, true);
    }

    //////////////////////////////////////////////////////////////////////////
    // Activities
    //////////////////////////////////////////////////////////////////////////

    public static void openSettings(Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    public static void openDownloads(Context context) {
        openDownloads(context, false);
    }

    /**
     * With reuseExisting, a downloads screen already running in the task is brought to the front
     * instead of a second one being opened (the home screen's button does this).
     */
    public static void openDownloads(Context context, boolean reuseExisting) {
        Intent intent = new Intent(context, DownloadsActivity.class);
        if (reuseExisting) {
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        context.startActivity(intent);
    }

    /**
     * The premium status screen while the cached premium expiry lies in the future, else the
     * subscription screen.
     */
    public static void openManageSubscription(Context context) {
        long expiry = SharedPrefsHelper.getLongPrefs(context, "premium_expiry_timestamp", 0L);
        boolean premiumActive = expiry > System.currentTimeMillis();
        context.startActivity(new Intent(context,
                premiumActive ? PremiumStatusActivity.class : SubscriptionActivity.class));
    }

    public static void openAbout(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    public static void openReferral(Context context) {
        context.startActivity(new Intent(context, ReferralActivity.class));
    }
}
