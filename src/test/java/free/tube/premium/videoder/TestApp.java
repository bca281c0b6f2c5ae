package free.tube.premium.videoder;

import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.impl.WorkManagerImpl;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;
import com.paytm.pgsdk.TransactionManager;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import free.tube.premium.videoder.adsmanager.admob.AdMobConfig;
import free.tube.premium.videoder.download.DownloaderImpl;
import free.tube.premium.videoder.fragments.account.AccountFragment;
import free.tube.premium.videoder.util.FirebaseDatabaseHelper;
import free.tube.premium.videoder.util.ReferralManager;
import free.tube.premium.videoder.util.SubscriptionManager;
import free.tube.premium.videoder.util.UpdateHelper;

/**
 * The app as Robolectric hosts it (picked by name). Each test is a fresh start of the app's process, so the
 * process-wide singletons of the one test JVM are cleared first; and androidx.startup's provider, which runs before
 * Application.onCreate on a device (WorkManager, process lifecycle), is set up here because Robolectric creates none.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        clear(AppInitializer.class, "sInstance");
        clear(WorkManagerImpl.class, "sDefaultInstance");
        clear(WorkManagerImpl.class, "sDelegatedInstance");
        clear(FirebaseApp.class, "instance");
        dropDatabase();
        clear(DownloaderImpl.class, "instance");
        set(UpdateHelper.class, "isListenerActive", false);
        set(UpdateHelper.class, "isDialogShowing", false);
        clear(UpdateHelper.class, "currentDialog");
        AdMobConfig.ENABLE_ADS = true;
        TransactionManager.setNextTransactionPaid(false);
        clear(AccountFragment.class, "cachedHistoryItems");
        clear(AccountFragment.class, "cachedPlaylistItems");
        Robolectric.setupContentProvider(InitializationProvider.class, getPackageName() + ".androidx-startup");
        super.onCreate();
    }

    /** Drops the Firebase stand-in's tree in memory and the managers holding it, as the app's process ends. */
    static void dropDatabase() {
        clear(FirebaseDatabase.class, "instance");
        clear(FirebaseDatabaseHelper.class, "instance");
        clear(SubscriptionManager.class, "instance");
        clear(ReferralManager.class, "instance");
    }

    private static void clear(Class<?> owner, String field) {
        set(owner, field, null);
    }

    private static void set(Class<?> owner, String field, Object value) {
        try {
            Field f = owner.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
