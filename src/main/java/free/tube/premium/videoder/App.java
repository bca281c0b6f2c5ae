/*
 * Sets up process-wide services when the app process starts. onCreate applies dynamic colours,
 * loads settings, starts image loading, and starts the NewPipe extractor with a downloader
 * carrying stored cookies. It also prepares localization and state saving, creates notification
 * channels, schedules periodic work, installs an RxJava global error handler, starts Firebase with
 * offline persistence, and starts the ad SDK once remote ad configuration arrives. The class also
 * observes activity starts, to remember the current activity, and process foregrounding, to
 * refresh the ads state and offer an app-open ad. The nested AppOpenAdManager holds the app-open
 * ad state, and onActivityStarted reads its isShowingAd flag.
 */
package free.tube.premium.videoder;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;
import androidx.preference.PreferenceManager;
import androidx.work.ExistingPeriodicWorkPolicy;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.material.color.DynamicColors;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import free.tube.premium.videoder.adsmanager.admob.AdMobConfig;
import free.tube.premium.videoder.adsmanager.admob.AdMobInterstitialAd;
import free.tube.premium.videoder.adsmanager.admob.AdMobInterstitialAdSearch;
import free.tube.premium.videoder.adsmanager.admob.AdMobRewardedAd;
import free.tube.premium.videoder.adsmanager.admob.AdsConfigManager;
import free.tube.premium.videoder.download.DownloaderImpl;
import free.tube.premium.videoder.settings.AppSettings;
import free.tube.premium.videoder.settings.PreferenceHelper;
import free.tube.premium.videoder.settings.notifications.NotificationHelper;
import free.tube.premium.videoder.stream.potoken.PoTokenProviderImpl;
import free.tube.premium.videoder.util.AppUtils;
import free.tube.premium.videoder.util.BridgeStateSaverInitializer;
import free.tube.premium.videoder.util.ExtractorHelper;
import free.tube.premium.videoder.util.ImageHelper;
import free.tube.premium.videoder.util.InfoCache;
import free.tube.premium.videoder.util.Localization;
import free.tube.premium.videoder.util.SharedPrefsHelper;
import free.tube.premium.videoder.util.StateSaver;
import free.tube.premium.videoder.util.SubscriptionManager;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.services.youtube.extractors.YoutubeStreamExtractor;

public class App extends MultiDexApplication implements LifecycleObserver,
        Application.ActivityLifecycleCallbacks {



    /**
     * Set to this application in onCreate, so it is null until onCreate has run.
     */
    public static Context applicationContext;



    /**
     * Returns the static context, which is null when called before onCreate.
     */
    public static Context
    getAppContext() {
        return App.applicationContext;
    }
    @Override
    protected void
    attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }


    /**
     * Created near the end of onCreate; the activity and foreground callbacks dereference it.
     */
    private AppOpenAdManager appOpenAdManager;

    /**
     * The most recently started activity, skipped while an app-open ad is showing; null until the
     * first activity starts.
     */
    private Activity currentActivity;


    public
    App() {
    }




    public Activity
    getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void
    onCreate() {
        super.onCreate();
        // Registers a hook that applies dynamic colour to each activity as it is created, on
        // devices that support it.
        DynamicColors.applyToActivitiesIfAvailable(this);
        applicationContext = this;
        AppSettings.initSettings(this);
        PreferenceHelper.INSTANCE.initialize(this);
        ImageHelper.INSTANCE.initializeImageLoader(this);
        // The extractor gets a downloader built from preferences, so AppSettings and
        // PreferenceHelper are initialised on the lines above first.
        NewPipe.init(getDownloader(),
                Localization.getPreferredLocalization(this),
                Localization.getPreferredContentCountry(this));


        AppUtils.setCountryAndLanguageCode(this);
        Localization.init();


        BridgeStateSaverInitializer.init(this);
        StateSaver.init(this);


        // Uses the cache limits from getImageLoaderConfigurations.
        ImageLoader.getInstance().init(getImageLoaderConfigurations());

        initNotificationChannel();

        // KEEP leaves an already scheduled periodic request untouched instead of replacing it, so
        // each app launch does not reset its timing.
        NotificationHelper.INSTANCE.enqueueWork(this,
                ExistingPeriodicWorkPolicy.KEEP);

        configureRxJavaErrorHandler();

        // Set PoToken provider for YouTube streams
        YoutubeStreamExtractor.setPoTokenProvider(PoTokenProviderImpl.INSTANCE);

        // Initialize Firebase
        try {
            // Any failure in this block is logged and startup carries on without Firebase.
            // Firebase requires setPersistenceEnabled to be called before the database instance is
            // used for anything else.
            FirebaseApp.initializeApp(this);
            FirebaseDatabase database = FirebaseDatabase.getInstance();
            // Enable offline persistence so data syncs even with no internet
            database.setPersistenceEnabled(true);
            // Keep the "subscriptions" node synced offline
            database.getReference("subscriptions").keepSynced(true);
            Log.d("App", "Firebase initialized successfully");
        } catch (Exception e) {
            Log.e("App", "Failed to initialize Firebase", e);
        }


        registerActivityLifecycleCallbacks(this);


        // The ad SDK is started only from the callback that runs after the remote ad config fetch.
        // The three ad singletons are initialised inside the SDK's own completion callback, so
        // they start after the SDK reports ready.
        AdsConfigManager.fetchConfig(this, () -> {
            MobileAds.initialize(this, initializationStatus -> {
                // Ad requests from the listed device id are marked as test requests.
                List<String> testDeviceIds = Collections.singletonList("B87D7E595EC5D0CEC51B0A5CE429DAF9");
                RequestConfiguration configuration =
                        new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
                MobileAds.setRequestConfiguration(configuration);
                AdMobRewardedAd.getInstance().init(this);
                AdMobInterstitialAd.getInstance().init(this);
                AdMobInterstitialAdSearch.getInstance().init(this);
            });
        });


        // Makes the ON_START handler below run each time the process as a whole comes to the
        // foreground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        appOpenAdManager = new AppOpenAdManager();
        appOpenAdManager.loadAd(this);


        // Each process start begins with an empty image memory cache, an emptied InfoCache and no
        // stored VISITOR_DATA preference.
        ImageLoader.getInstance().clearMemoryCache();
        InfoCache.getInstance().trimCache();
        InfoCache.getInstance().clearCache();
        SharedPrefsHelper.removePrefs(this, SharedPrefsHelper.Key.VISITOR_DATA.name());

        // Update ads state from the subscription status
        updateAdsConfigFromSubscription();
    }

    /**
     * LifecycleObserver method called when the app moves to foreground:
     * refreshes the ads state and hands over to the app open ad manager.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void
    onMoveToForeground() {
        // The ads state is re-checked on every foregrounding, and then the ad is offered on
        // currentActivity, which may be null if no activity has started yet.
        updateAdsConfigFromSubscription();
        appOpenAdManager.showAdIfAvailable(currentActivity);

    }

    /**
     * The callback ignores the four subscription values it receives; AdMobConfig.updateAdsState
     * re-reads the state itself once the check completes.
     */
    private void updateAdsConfigFromSubscription() {
        SubscriptionManager.getInstance().checkSubscriptionStatus(this,
                (isActive, isTrial, isPaid, data) -> AdMobConfig.updateAdsState(this));
    }



    /**
     * Callback invoked when an app-open ad flow has finished.
     */
    public interface OnShowAdCompleteListener {
        void
        onShowAdComplete();
    }


    /**
     * Builds the downloader and attaches cookies before NewPipe.init receives it.
     */
    protected Downloader
    getDownloader() {
        final DownloaderImpl downloader = DownloaderImpl.init(null);
        setCookiesToDownloader(downloader);
        return downloader;
    }
    protected void
    setCookiesToDownloader(final DownloaderImpl downloader) {
        // Reads the saved recaptcha cookies from default preferences, falling back to an empty
        // value when none are stored.
        downloader.setCookie("recaptcha_cookies",
                PreferenceManager.getDefaultSharedPreferences(
                                getApplicationContext())
                        .getString(getApplicationContext().getString(
                                        R.string.recaptcha_cookies_key),
                                ""));
        downloader.updateYoutubeRestrictedModeCookies(
                getApplicationContext());
    }

    private void
    configureRxJavaErrorHandler() {
        // RxJava sends errors that could not reach any subscriber to this handler; without a
        // handler, RxJava's default behaviour crashes the app.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void
            accept(Throwable throwable) {
                // An undeliverable error is unwrapped to the cause that actually failed.
                if (throwable instanceof UndeliverableException) {
                    throwable = throwable.getCause();
                }

                final List<Throwable> exceptions;
                // A composite error is split into its parts so that each part is classified
                // separately.
                if (throwable instanceof CompositeException) {
                    exceptions = ((CompositeException) throwable)
                            .getExceptions();
                } else {
                    exceptions = Collections.singletonList(throwable);
                }


                // The loop stops at the first part that is either ignored or critical, so order
                // matters. For example, with the parts [SocketException, NullPointerException],
                // the socket error matches first, the handler returns, and the null pointer is
                // never reported.
                for (final Throwable exception : exceptions) {
                    if (isThrowableIgnored(exception)) {
                        return;
                    }

                    if (isThrowableCritical(exception)) {
                        reportException(exception);
                        return;
                    }
                }
                // Errors that match neither list are only logged.
                Log.e("App", "Undeliverable Rx error", throwable);
            }


            // Network and interruption errors are matched through
            // ExtractorHelper.hasAssignableCauseThrowable and dropped silently.
            private boolean
            isThrowableIgnored(final Throwable throwable) {
                // Don't crash the application over a simple network
                // problem
                return ExtractorHelper.hasAssignableCauseThrowable(
                        throwable,
                        IOException.class,
                        SocketException.class,
                        InterruptedException.class,
                        InterruptedIOException.class);
            }

            private boolean
            isThrowableCritical(final Throwable throwable) {
                // These types point to programming errors and are passed on to the crash handler.
                return ExtractorHelper.hasAssignableCauseThrowable(
                        throwable,
                        NullPointerException.class,
                        IllegalArgumentException.class,
                        OnErrorNotImplementedException.class,
                        MissingBackpressureException.class,
                        IllegalStateException.class);
            }

            private void
            reportException(final Throwable throwable) {
                // Hands the error to the thread's uncaught-exception handler, as if it had been
                // thrown there. requireNonNull throws if the thread has no handler.
                Objects.requireNonNull(Thread
                                .currentThread()
                                .getUncaughtExceptionHandler())
                        .uncaughtException(Thread.currentThread(),
                                throwable);
            }
        });
    }
    private ImageLoaderConfiguration
    getImageLoaderConfigurations() {
        // The memory cache is capped at 100 × 1024 × 1024 = 104,857,600 bytes with
        // least-recently-used eviction, and the disk cache at 500 × 1024 × 1024 = 524,288,000
        // bytes.
        return new ImageLoaderConfiguration.Builder(this)
                .memoryCache(new LRULimitedMemoryCache(100 * 1024 * 1024))
                .diskCacheSize(500 * 1024 * 1024)
                .build();
    }
    public void
    initNotificationChannel() {
        // Four channels are created, each with its id taken from a string resource. The download
        // channel uses the same resource for its id and its name. Recreating an existing channel
        // does not change the importance the user already has, and the compat call does nothing
        // below Android 8.
        final List<NotificationChannelCompat> channelList = List.of(
                new NotificationChannelCompat.Builder(
                        getString(R.string.notification_channel_id),
                        NotificationManagerCompat.IMPORTANCE_LOW)
                        .setName(getString(
                                R.string.notification_channel_name))
                        .setDescription(getString(
                                R.string.notification_channel_description))
                        .build(),
                new NotificationChannelCompat.Builder(
                        getString(R.string.new_streams_push_channel_id),
                        NotificationManagerCompat.IMPORTANCE_DEFAULT)
                        .setName(getString(
                                R.string.new_streams_push_channel_name))
                        .setDescription(getString(
                                R.string.new_streams_push_channel_description))
                        .build(),
                new NotificationChannelCompat.Builder(
                        getString(R.string.download),
                        NotificationManagerCompat.IMPORTANCE_DEFAULT)
                        .setName(getString(R.string.download))
                        .build(),
                // General channel for app notifications and announcements
                new NotificationChannelCompat.Builder(
                        getString(R.string.default_notification_channel_id),
                        NotificationManagerCompat.IMPORTANCE_HIGH)
                        .setName(getString(R.string.general_channel_name))
                        .setDescription("General announcements and updates")
                        .build());

        final NotificationManagerCompat manager =
                NotificationManagerCompat.from(this);
        manager.createNotificationChannelsCompat(channelList);
    }

    @Override
    public void
    onActivityStarted(Activity activity) {
        // While an app-open ad is on screen, its own activity start is not recorded, so
        // currentActivity stays on the app's last activity.
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity;
        }
    }
    @Override
    public void
    onActivityResumed(final Activity activity) {
    }
    public void
    showAdIfAvailable(final Activity activity,
                      OnShowAdCompleteListener onShowAdCompleteListener) {
        // Public entry point for other code, forwarding the caller's completion listener to the
        // manager.
        appOpenAdManager.showAdIfAvailable(activity,
                onShowAdCompleteListener);
    }

    @Override
    public void
    onActivityCreated(Activity activity,
                      Bundle savedInstanceState) {
    }

    @Override
    public void
    onActivityStopped(Activity activity) {
    }

    @Override
    public void
    onActivitySaveInstanceState(Activity activity,
                                Bundle outState) {
    }

    @Override
    public void
    onActivityDestroyed(Activity activity) {
    }

    @Override
    public void
    onActivityPaused(Activity activity) {
    }




    /**
     * Holds the app-open ad and its loading, showing and load-time state. An ad counts as
     * available only while it is non-null and was loaded less than four hours ago.
     */
    private static class AppOpenAdManager {






        private AppOpenAd appOpenAd = null;
        private boolean isLoadingAd = false;
        private boolean isShowingAd = false;


        /**
         * Load time in milliseconds since the epoch. At 0, the freshness check in
         * wasLoadTimeLessThanNHoursAgo always fails.
         */
        private long loadTime = 0;



        public
        AppOpenAdManager() {
        }


        private boolean
        wasLoadTimeLessThanNHoursAgo(long numHours) {
            // Worked example for numHours 4: an ad loaded 3 hours ago gives 10,800,000 <
            // 14,400,000, which is true; at exactly 4 hours the result is false. With loadTime 0,
            // the difference is the whole epoch time, which gives false.
            long dateDifference = (new Date()).getTime() - this.loadTime;
            long numMilliSecondsPerHour = 3600000;
            return (dateDifference < (numMilliSecondsPerHour * numHours));
        }

        private boolean
        isAdAvailable() {
            return appOpenAd != null
                    && wasLoadTimeLessThanNHoursAgo(4);
        }



        private void
        showAdIfAvailable(final Activity activity) {
            // Overload that supplies a listener which does nothing.
            showAdIfAvailable(
                    activity,
                    () -> {
                    });
        }



        private void
        loadAd(Context context) {

        }
        private void
        showAdIfAvailable(final Activity activity,
                          OnShowAdCompleteListener onShowAdCompleteListener) {

            onShowAdCompleteListener.onShowAdComplete();
        }
    }

}
