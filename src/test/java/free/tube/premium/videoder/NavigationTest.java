/*
 * Drives the main activity under Robolectric to check drawer navigation, the order in which Back
 * is handled, signing in and out, and that changed settings reach both outgoing requests and the
 * theme. Each test starts from TestSupport.enterWithTrial, and every click is followed by
 * TestSupport.settle so that queued work runs before anything is asserted. Drawer slides are
 * pushed forward by slide, because Robolectric draws no frames. Fragment screens are checked
 * through shown(main), and activities and intents through the shadow's queue of started
 * activities. One test also runs its own loopback HTTP server to capture the request the app
 * sends.
 */
package free.tube.premium.videoder;

import static free.tube.premium.videoder.TestSupport.finishLogin;
import static free.tube.premium.videoder.TestSupport.shown;
import static free.tube.premium.videoder.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.TwoStatePreference;

import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import free.tube.premium.videoder.activities.AboutActivity;
import free.tube.premium.videoder.activities.DownloadsActivity;
import free.tube.premium.videoder.activities.MainActivity;
import free.tube.premium.videoder.activities.PremiumStatusActivity;
import free.tube.premium.videoder.activities.ReferralActivity;
import free.tube.premium.videoder.activities.SettingsActivity;
import free.tube.premium.videoder.fragments.BackPressable;
import free.tube.premium.videoder.fragments.account.AccountFragment;
import free.tube.premium.videoder.fragments.discover.DiscoverFragment;
import free.tube.premium.videoder.fragments.home.HomepageFragment;
import free.tube.premium.videoder.fragments.library.history.WatchHistoryFragment;
import free.tube.premium.videoder.fragments.library.playlist.LibraryPlaylistFragment;
import free.tube.premium.videoder.fragments.library.watchlater.WatchLaterFragment;
import free.tube.premium.videoder.fragments.login.PreLoginFragment;
import free.tube.premium.videoder.fragments.subscription.AllSubscriptionsFragment;
import free.tube.premium.videoder.util.AppUtils;
import free.tube.premium.videoder.util.ThemeHelper;

/** Main screen, drawer, Back, sign in and out, and settings (jobs 10, 23, 27). */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    /**
     * JUnit applies the rule around each test method, and it must be a public field; the server's
     * setup and teardown live in TestSupport.
     */
    @Rule
    public final TestSupport.Server server = new TestSupport.Server();

    /**
     * Clicks every drawer entry in turn. For each one it reopens the drawer, then checks that the
     * drawer closed and what the click led to.
     */
    @Test
    public void eachDrawerEntryOpensItsScreenAndClosesTheDrawer() throws Exception {
        MainActivity main = TestSupport.enterWithTrial();
        // LinkedHashMap keeps insertion order, so entries are clicked in this sequence. Home is
        // the last fragment entry, which is why the back stack can be checked as empty at the end.
        Map<Integer, Class<?>> entries = new LinkedHashMap<>();
        entries.put(R.id.menu_sign_in, PreLoginFragment.class);
        entries.put(R.id.menu_explore, DiscoverFragment.class);
        entries.put(R.id.menu_subscription, AllSubscriptionsFragment.class);
        entries.put(R.id.menu_playlist, LibraryPlaylistFragment.class);
        entries.put(R.id.menu_watch_history, WatchHistoryFragment.class);
        entries.put(R.id.menu_watch_later, WatchLaterFragment.class);
        entries.put(R.id.menu_home, HomepageFragment.class);
        entries.put(R.id.menu_downloads, DownloadsActivity.class);
        entries.put(R.id.menu_settings, SettingsActivity.class);
        // Intent.class marks the share entry, which starts a chooser rather than a named activity,
        // so the loop checks it by action instead of by component.
        entries.put(R.id.menu_share, Intent.class);
        entries.put(R.id.menu_premium, PremiumStatusActivity.class); // the trial is active
        entries.put(R.id.menu_referral, ReferralActivity.class);
        entries.put(R.id.menu_about, AboutActivity.class);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        for (Map.Entry<Integer, Class<?>> entry : entries.entrySet()) {
            // With animate set to false the drawer opens at once, so the next assertion needs no
            // slide.
            drawer.openDrawer(GravityCompat.START, false);
            assertTrue(drawer.isDrawerOpen(GravityCompat.START));
            main.findViewById(entry.getKey()).performClick();
            // settle runs the click's queued work, and slide then plays the closing animation so
            // the drawer's state is final before it is read.
            TestSupport.settle();
            slide(drawer);
            String name = entry.getValue().getSimpleName();
            assertFalse(name, drawer.isDrawerOpen(GravityCompat.START));
            // Fragment classes are checked as the screen now shown. Every other value is checked
            // as a started activity.
            if (Fragment.class.isAssignableFrom(entry.getValue())) {
                assertSame(name, entry.getValue(), shown(main).getClass());
            } else {
                // getNextStartedActivity removes the intent from the shadow's queue, so each
                // activity entry sees only the start its own click caused.
                Intent started = shadowOf(main).getNextStartedActivity();
                assertNotNull(name, started);
                if (entry.getValue() == Intent.class) {
                    // The share chooser carries the real ACTION_SEND intent in EXTRA_INTENT.
                    assertEquals(Intent.ACTION_CHOOSER, started.getAction());
                    assertEquals(Intent.ACTION_SEND,
                            started.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
                } else {
                    // The component's full class name must equal the activity class the entry maps
                    // to.
                    assertEquals(entry.getValue().getName(), started.getComponent().getClassName());
                }
            }
        }
        // Home is the root: going home left nothing on the back stack.
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
    }

    /**
     * Signs in through the login page, checks the header, the home avatar and the account screen,
     * then signs out and checks that each of them returns to its signed-out state.
     */
    @Test
    public void signInThroughTheLoginPageShowsTheAccountAndSignOutReturnsToSignedOut() throws Exception {
        MainActivity main = TestSupport.enterWithTrial();
        TextView header = main.findViewById(R.id.username);
        assertEquals(main.getString(R.string.nav_sign_in), header.getText().toString());

        // While signed out, the sign-in entry opens the login page. Its sign_in button starts the
        // login, and finishLogin completes it against the test server's account.
        main.findViewById(R.id.menu_sign_in).performClick();
        TestSupport.settle();
        shown(main).requireView().findViewById(R.id.sign_in).performClick();
        TestSupport.settle();
        finishLogin(main);

        assertTrue(AppUtils.isLoggedIn());
        assertSame(HomepageFragment.class, shown(main).getClass());
        // The display name comes from the account answer the test server sends.
        assertEquals("Test Viewer", header.getText().toString());
        assertHomeAvatar(main, true); // the account answer has a photo

        // Once signed in, the same drawer entry opens the account screen instead, and the cast
        // below fails if it does not.
        main.findViewById(R.id.menu_sign_in).performClick();
        TestSupport.settle();
        View account = ((AccountFragment) shown(main)).requireView();
        assertEquals("Test Viewer", text(account, R.id.user_name));
        assertEquals("viewer@example.com", text(account, R.id.user_email)); // from the account overview
        assertEquals("Sign Out", text(account, R.id.sign_out));

        account.findViewById(R.id.sign_out).performClick();
        TestSupport.settle();
        // Sign out clears the logged-in state, shows a toast and returns to home.
        assertFalse(AppUtils.isLoggedIn());
        assertEquals(main.getString(R.string.sign_out_successfully), ShadowToast.getTextOfLatestToast());
        assertSame(HomepageFragment.class, shown(main).getClass());
        assertEquals(main.getString(R.string.nav_sign_in), header.getText().toString());
        assertHomeAvatar(main, false);
        // After signing out, the entry leads to the login page again.
        main.findViewById(R.id.menu_sign_in).performClick();
        TestSupport.settle();
        assertSame(PreLoginFragment.class, shown(main).getClass());
    }

    /** Home's bottom bar shows the account's avatar, or else the login icon. */
    private static void assertHomeAvatar(MainActivity main, boolean shown) {
        // The cast assumes home is the shown screen and throws ClassCastException otherwise.
        HomepageFragment home = (HomepageFragment) shown(main);
        // The avatar and the login icon swap between VISIBLE and INVISIBLE, never GONE, so exactly
        // one of them shows.
        assertEquals(shown ? View.VISIBLE : View.INVISIBLE, home.userAvatarBottom.getVisibility());
        assertEquals(shown ? View.INVISIBLE : View.VISIBLE, home.navLoginIcon.getVisibility());
    }

    /**
     * Back first closes an open drawer, then asks a BackPressable fragment, and only when that
     * declines does the default Back pop the stack.
     */
    @Test
    public void backGoesToTheDrawerThenToABackPressableFragmentBeforeTheDefault() throws Exception {
        MainActivity main = TestSupport.enterWithTrial();
        Pressable pressable = new Pressable();
        // replace plus addToBackStack puts the fragment one entry above home, so popping that
        // entry shows home again.
        main.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_holder, pressable).addToBackStack(null).commit();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);

        // The drawer is open, so this Back only closes it and the fragment is not asked.
        main.onBackPressed();
        TestSupport.settle();
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(0, pressable.asked);

        // consume is true, so the fragment swallows Back and stays on screen.
        main.onBackPressed();
        TestSupport.settle();
        assertEquals(1, pressable.asked);
        assertSame(pressable, shown(main));

        // Once the fragment declines, the default Back pops the back-stack entry back to home, and
        // the activity keeps running because a pop was possible.
        pressable.consume = false;
        main.onBackPressed();
        TestSupport.settle();
        assertEquals(2, pressable.asked);
        assertSame(HomepageFragment.class, shown(main).getClass());
        assertFalse(main.isFinishing());
    }

    /**
     * Changes four settings through the settings screen, then checks the theme style and the
     * cookie and JSON body of the next request the app makes.
     */
    @Test
    public void changedSettingsReachTheRequestsAndTheTheme() throws Exception {
        MainActivity main = TestSupport.enterWithTrial();
        String[] received = new String[2]; // Cookie header, body of the last InnerTube request
        // Port 0 lets the system pick a free loopback port, read back below with
        // getAddress().getPort().
        HttpServer recorder =
                HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Every request under this path overwrites received, so only the last one is kept. The
        // handler runs on the server's thread, so it and the test thread both lock on the array.
        recorder.createContext("/youtubei/v1/", exchange -> {
            synchronized (received) {
                received[0] = exchange.getRequestHeaders().getFirst("Cookie");
                received[1] = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            }
            // A 404 with length -1 sends no body; the test needs only what was sent, not a working
            // answer.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        recorder.start();
        try {
            // commit writes synchronously, so the origin pointing at the recorder is in place
            // before the app builds its next request.
            PreferenceManager.getDefaultSharedPreferences(main).edit().putString("youtube_origin",
                    "http://127.0.0.1:" + recorder.getAddress().getPort()).commit();

            main.findViewById(R.id.menu_settings).performClick();
            TestSupport.settle();
            // Here next returns the settings activity that the click started.
            SettingsActivity settings = TestSupport.next();
            PreferenceFragmentCompat screen = (PreferenceFragmentCompat)
                    settings.getSupportFragmentManager().findFragmentById(R.id.settings_container);
            ((TwoStatePreference) screen.findPreference(
                    main.getString(R.string.youtube_restricted_mode_enabled_key))).performClick();
            ((ListPreference) screen.findPreference(main.getString(R.string.content_country_key))).setValue("DE");
            ((ListPreference) screen.findPreference(main.getString(R.string.content_language_key))).setValue("de");
            ((ListPreference) screen.findPreference(main.getString(R.string.theme_key))).setValue("light");
            // performClick toggles restricted mode, and setValue stores each list value without
            // going through the list dialog.
            TestSupport.settle();
            // With the light theme chosen, the settings theme style resolves to AppTheme.
            assertEquals(R.style.AppTheme, ThemeHelper.getSettingsThemeStyle(main));

            // Opening Explore makes the app send a request, which lands at the recorder.
            main.findViewById(R.id.menu_explore).performClick();
            TestSupport.settle();
            synchronized (received) {
                assertNotNull("no request reached the server", received[1]);
                // Restricted mode has to show in the Cookie header as this preference token, while
                // language and country travel in the JSON body as hl and gl.
                assertTrue(received[0], received[0].contains("PREF=f2=8000000"));
                assertTrue(received[1], received[1].contains("\"hl\":\"de\""));
                assertTrue(received[1], received[1].contains("\"gl\":\"DE\""));
            }
        } finally {
            // stop(0) shuts the server down without waiting; being in finally, it runs even when
            // an assertion fails.
            recorder.stop(0);
        }
    }

    /** Runs the drawer's slide as a device's frames do (Robolectric draws none). */
    private static void slide(DrawerLayout drawer) {
        // Fifty steps of 20 ms advance one second of main-looper time. Each step calls
        // computeScroll so the drawer's scroller moves as it would on a frame.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    /** A screen that answers Back as told. */
    public static class Pressable extends Fragment implements BackPressable {
        /**
         * Starts true, so Back is swallowed until a test sets it to false.
         */
        boolean consume = true;
        int asked;

        @Override
        public boolean onBackPressed() {
            // Counts every call, whether or not Back is consumed.
            asked++;
            return consume;
        }
    }
}
