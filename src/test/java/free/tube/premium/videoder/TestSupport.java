package free.tube.premium.videoder;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import free.tube.premium.videoder.activities.MainActivity;
import free.tube.premium.videoder.activities.SplashActivity;
import free.tube.premium.videoder.util.ServiceHelper;
import standin.server.StandInServer;

/**
 * What the tests share: the stand-in server on the tests' data, letting the app settle, the way in,
 * the main screen's shown fragment, texts of views, and the login page's part.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts the stand-in server on src/test/resources/server and points the app's settings at it. */
    public static StandInServer serve() throws Exception {
        StandInServer server = StandInServer.start(new File("src/test/resources/server"));
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("youtube_origin", server.origin())
                .putString("paytm_origin", server.origin())
                .commit();
        return server;
    }

    /** The stand-in server for one test (see {@link #serve()}), stopped after it. */
    public static final class Server extends ExternalResource {
        private StandInServer server;

        @Override
        protected void before() throws Exception {
            server = serve();
        }

        @Override
        protected void after() {
            stop();
        }

        /** Stops it early, as when the network goes away. */
        public void stop() {
            if (server != null) {
                server.stop();
                server = null;
            }
        }
    }

    /** Runs the main looper while io work (network, database) finishes. */
    public static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the launcher activity as the system does and lets it route. */
    public static SplashActivity launch() {
        // The splash screen holds its first frame until it has routed, so its window is not drawn here.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().start().resume().get();
        settle();
        return splash;
    }

    /** Creates and shows the activity that the last screen started. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next() throws ClassNotFoundException {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        T activity = (T) Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** The way a user first gets in: the trial screen of a first launch, trial claimed, then the main screen. */
    public static MainActivity enterWithTrial() throws ClassNotFoundException {
        launch();
        Activity trial = next();
        trial.findViewById(R.id.btn_claim_free_trial).performClick();
        settle();
        // Notifications were allowed before, so the main screen does not ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        return next();
    }

    /** The fragment the main screen shows in its fragment holder. */
    public static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
    }

    /** The text of the text view with that id below root. */
    public static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    /** The text of a text view. */
    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * The login page's part: Google signs in and sends the shown login page back to YouTube, which
     * has set its sign-in cookies.
     */
    public static void finishLogin(MainActivity main) {
        String origin = ServiceHelper.getYoutubeOrigin(main);
        CookieManager.getInstance().setCookie(origin, "SAPISID=sapisid");
        CookieManager.getInstance().setCookie(origin, "SID=sid");
        WebView page = shown(main).requireView().findViewById(R.id.login_web_view);
        assertNotNull("the login page is not shown", page);
        shadowOf(page).getWebViewClient().onPageFinished(page, origin + "/");
        settle();
    }
}
