/*
 * Starts the app from its launcher activity against a local server that serves the data under
 * stubs/server/data. It then follows every activity the screens start until none is left, prints
 * the texts of the last screen reached, and renders it to a PNG file. The settings must point at
 * the server before the splash activity is built, and the finally block stops the server even when
 * a step throws.
 */
package free.tube.premium.videoder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import free.tube.premium.videoder.activities.SplashActivity;
import standin.server.StandInServer;

/**
 * The start command (README): launches the launcher activity against the stand-ins (the local server with its
 * sample data, an empty Firebase stand-in), follows the screens it opens, prints the one it reaches with its
 * texts and writes a PNG of it to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(new File("stubs/server/data"));
        try {
            // These settings are written before the splash is built so that its first requests
            // already go to the server; commit writes them before it returns.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString("youtube_origin", server.origin())
                    .putString("paytm_origin", server.origin())
                    .commit();
            // The splash screen holds its first frame until it has routed, so its window is never drawn here.
            Activity activity = Robolectric.buildActivity(SplashActivity.class).create().start().resume().get();
            settle();
            Intent next;
            // Each round takes the next recorded start intent and builds its activity; intents
            // started while that one sets up are taken in the next round, so the last activity
            // built is the screen reached.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class);
                // setup() runs create, start, postCreate, resume and makes the window visible.
                activity = Robolectric.buildActivity(screen, next).setup().get();
                settle();
            }
            System.out.println("Screen reached: " + activity.getClass().getSimpleName());
            View root = activity.getWindow().getDecorView();
            printTexts(root);
            // The decor view gets an exact 1080 by 2200 size and layout, matching the bitmap, so
            // that draw has laid-out views to paint.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 2200);
            Bitmap bitmap = Bitmap.createBitmap(1080, 2200, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * Twenty rounds of a 100 ms real sleep plus 200 ms of looper time, about 2 s of wall time and
     * 4 s of looper clock, give background work time to post its results to the main thread.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    private static void printTexts(View view) {
        // A view that is invisible or gone is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out of the printout.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
