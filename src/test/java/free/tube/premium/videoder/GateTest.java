/*
 * Robolectric tests of the app's entry gate: splash routing, the trial and subscription screens,
 * plan payments and upgrades, rewarded ads and the ads config. All of them run against the test
 * server and the test Firebase database. Static helpers read this device's subscription record
 * from the database, take the next started activity from Robolectric's queue and read the cached
 * expiry from shared preferences. Tests assert on these values, together with toasts and the
 * static AdMobConfig.ENABLE_ADS flag. started removes the intent it returns, so each routing step
 * is checked once, and null means nothing was started since the last check.
 */
package free.tube.premium.videoder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdView;
import com.paytm.pgsdk.TransactionManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import free.tube.premium.videoder.activities.MainActivity;
import free.tube.premium.videoder.activities.SplashActivity;
import free.tube.premium.videoder.activities.SubscriptionActivity;
import free.tube.premium.videoder.activities.TrialActivity;
import free.tube.premium.videoder.adsmanager.admob.AdMobConfig;
import free.tube.premium.videoder.adsmanager.admob.AdsConfigManager;
import free.tube.premium.videoder.models.SubscriptionData;
import free.tube.premium.videoder.retrofit.ExtractorUtils;
import free.tube.premium.videoder.util.FirebaseDatabaseHelper;
import free.tube.premium.videoder.util.SharedPrefsHelper;
import free.tube.premium.videoder.util.SubscriptionManager;

/** Jobs 1-4 and 9: start routing, the trial and subscription screens, rewarded ads, the ads state. */
@RunWith(RobolectricTestRunner.class)
public class GateTest {
    /**
     * One day in milliseconds. The long literal keeps the product in long arithmetic, and periods
     * such as 7 * DAY are compared with a record's end date minus its start date.
     */
    static final long DAY = 24L * 60 * 60 * 1000;

    @Rule
    public final TestSupport.Server server = new TestSupport.Server();

    static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * readValueOnce delivers its snapshot through the callback, and idling the main looper runs
     * that delivery before the value is read. If no snapshot arrived, ref.get() is null and this
     * throws. A path that holds nothing gives a null value, which tests use to show that no record
     * was written.
     */
    static <T> T read(String path, Class<T> type) {
        AtomicReference<com.google.firebase.database.DataSnapshot> ref = new AtomicReference<>();
        FirebaseDatabaseHelper.getInstance().readValueOnce(path, ref::set);
        shadowOf(Looper.getMainLooper()).idle();
        return ref.get().getValue(type);
    }

    static SubscriptionData record() {
        return read("subscriptions/" + SubscriptionManager.getInstance().getDeviceId(ctx()), SubscriptionData.class);
    }

    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String startedName() {
        Intent intent = started();
        // getShortClassName is relative to the package when the class lies inside it, hence names
        // such as .activities.MainActivity.
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        TestSupport.settle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static long cachedExpiry() {
        return SharedPrefsHelper.getLongPrefs(ctx(), "premium_expiry_timestamp", 0L);
    }

    @Test
    public void firstLaunchOffersTheTrialAndClaimingItOpensTheMainScreen() throws Exception {
        TestSupport.launch();
        TrialActivity trial = TestSupport.next();
        // Ads are on before any plan exists, and claiming the trial is expected to turn them off.
        assertTrue(AdMobConfig.ENABLE_ADS);
        click(trial, R.id.btn_claim_free_trial);
        assertEquals("7 Days Free Trial Activated!", ShadowToast.getTextOfLatestToast());

        SubscriptionData trialRecord = record();
        assertEquals("trial", trialRecord.getSubscriptionType());
        assertEquals("free", trialRecord.getPaymentStatus());
        assertEquals(7 * DAY, trialRecord.getEndDate() - trialRecord.getStartDate());
        assertEquals(trialRecord.getEndDate(), cachedExpiry());
        assertEquals("vd1", ExtractorUtils.getVisitorData()); // the splash screen's guide request
        MainActivity main = TestSupport.next();
        assertFalse("ads stay on after the trial was claimed", AdMobConfig.ENABLE_ADS);
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);

        // A later start, in a new process, finds the record kept and goes straight to the main screen.
        TestApp.dropDatabase();
        TestSupport.launch();
        // No trial screen appears this time: the record found for the device routes the splash
        // screen straight to the main screen.
        assertEquals(".activities.MainActivity", startedName());
    }

    @Test
    public void anExpiredRecordLeadsToTheSubscriptionScreenWithAdsOn() throws Exception {
        TestSupport.enterWithTrial();
        // The trial's time has run out (the record as the server would hold it by then).
        SubscriptionData expired = record();
        // Shifting both dates back eight days keeps the seven-day length but puts the end about a
        // day in the past. For example, an end of now plus 7 days becomes now minus 1 day.
        expired.setStartDate(expired.getStartDate() - 8 * DAY);
        expired.setEndDate(expired.getEndDate() - 8 * DAY);
        FirebaseDatabaseHelper.getInstance().writeValue("subscriptions/" + expired.getDeviceId(), expired);
        TestSupport.settle();

        // On this start the splash is expected to mark the record expired, clear the cached expiry
        // to 0, turn ads on and open the subscription screen.
        TestSupport.launch();
        assertEquals(".activities.SubscriptionActivity", startedName());
        assertEquals("expired", record().getPaymentStatus());
        assertEquals(0L, cachedExpiry());
        assertTrue(AdMobConfig.ENABLE_ADS);
    }

    @Test
    public void offlineStartShowsTheNetworkDialogWithRetryAndClose() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) ctx().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the splash is made to see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = TestSupport.launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(ctx().getString(R.string.no_network),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // Retry while still offline: the dialog comes back.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        Dialog again = ShadowDialog.getLatestDialog();
        // Retry while offline yields a new dialog instance rather than the same one, and no
        // activity is started.
        assertNotSame(dialog, again);
        assertTrue(again.isShowing());
        assertNull(started());

        // Back online, Retry routes on.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ((AlertDialog) again).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        // No record exists yet in this test, so routing leads to the trial screen, and the splash
        // finishes behind it.
        assertEquals(".activities.TrialActivity", startedName());
        assertTrue(splash.isFinishing());

        // Close leaves the app.
        shadowOf(cm).setActiveNetworkInfo(null);
        splash = TestSupport.launch();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.settle();
        assertTrue(splash.isFinishing());
        assertNull(started());
    }

    @Test
    public void theTrialScreenLetsTheUserGoOnWithAdsOrSubscribe() throws Exception {
        TestSupport.launch();
        click(TestSupport.next(), R.id.layout_ads_card);
        assertEquals(".activities.MainActivity", startedName());
        // Two launches in one test work because started() consumes each intent. Going on with ads
        // writes no subscription record at all.
        assertNull(record());

        TestSupport.launch();
        click(TestSupport.next(), R.id.btn_subscribe_now);
        assertEquals(".activities.SubscriptionActivity", startedName());
    }

    @Test
    public void payingForAPlanThroughPaytmActivatesItAndOpensTheMainScreen() throws Exception {
        TestSupport.launch();
        click(TestSupport.next(), R.id.btn_subscribe_now);
        SubscriptionActivity subscription = TestSupport.next();
        click(subscription, R.id.plan_card_yearly);
        assertEquals("Continue with Yearly Plan", text(subscription, R.id.cta_text));

        // Paytm answers unpaid: the screen stays with the answer's message.
        payNow(subscription);
        assertEquals("Payment failed: no payment service is available.", ShadowToast.getTextOfLatestToast());
        assertNull(started());
        assertNull(record());

        // Arming the next transaction as paid makes the second Pay now succeed. The yearly card is
        // still selected, so the record becomes a 365-day yearly plan.
        TransactionManager.setNextTransactionPaid(true);
        payNow(subscription);
        SubscriptionData paid = record();
        assertEquals("yearly", paid.getSubscriptionType());
        assertEquals("paid", paid.getPaymentStatus());
        assertEquals(365 * DAY, paid.getEndDate() - paid.getStartDate());
        assertEquals(paid.getEndDate(), cachedExpiry());
        assertFalse(AdMobConfig.ENABLE_ADS);
        Intent main = started();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The intent must carry FLAG_ACTIVITY_CLEAR_TASK. Other flags may be set alongside it,
        // which is why only that bit is masked.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void watchingRewardedAdsWaitsForAnAdThatTheAdServiceNeverFills() throws Exception {
        TestSupport.launch();
        click(TestSupport.next(), R.id.btn_subscribe_now);
        SubscriptionActivity subscription = TestSupport.next();
        click(subscription, R.id.btn_watch_ads);
        // No rewarded ad loads here, so the button only warns and counts nothing. The progress
        // stays at 0/3, the button stays enabled and no record is written.
        assertEquals("Ad is not ready yet. Please try again in a few seconds.", ShadowToast.getTextOfLatestToast());
        assertEquals("0/3 Watched", text(subscription, R.id.ads_watched_progress_text));
        assertTrue(subscription.findViewById(R.id.btn_watch_ads).isEnabled());
        assertNull(record());
    }

    @Test
    public void upgradesFollowTheCurrentPlanAndExtendIt() throws Exception {
        TestSupport.enterWithTrial();
        // Already premium: the plain subscription screen hands over to the main screen.
        Robolectric.buildActivity(SubscriptionActivity.class).setup();
        TestSupport.settle();
        assertEquals(".activities.MainActivity", startedName());

        // Each step opens the upgrade screen, checks the banner and the default CTA for the
        // current plan, then pays for the next card. The end dates chain: if the trial ends at E,
        // the monthly record runs from E to E + 30 days, the six-month one to E + 210 and the
        // yearly one to E + 575.
        SubscriptionActivity screen = upgrade("Current Plan: 7-Day Free Trial 🎁", "Continue with 6-Month Plan");
        click(screen, R.id.btn_watch_ads);
        assertEquals("You already have Premium active!", ShadowToast.getTextOfLatestToast());
        long end = record().getEndDate();
        end = pay(screen, R.id.plan_card_weekly, "monthly", end, 30);

        screen = upgrade("Current Plan: Monthly 👑", "Continue with 6-Month Plan");
        // Once a monthly plan is active, the lower card is disabled, and clicking it leaves the
        // CTA unchanged.
        assertFalse(screen.findViewById(R.id.plan_card_weekly).isEnabled());
        click(screen, R.id.plan_card_weekly);
        assertEquals("Continue with 6-Month Plan", text(screen, R.id.cta_text));
        end = pay(screen, R.id.plan_card_monthly, "six_month", end, 180);

        screen = upgrade("Current Plan: 6-Month 👑", "Continue with Yearly Plan");
        assertFalse(screen.findViewById(R.id.plan_card_monthly).isEnabled());
        pay(screen, R.id.plan_card_yearly, "yearly", end, 365);

        // At the yearly plan there is nothing left to upgrade to, so both the yearly card and Pay
        // now are disabled.
        screen = upgrade("Current Plan: Yearly 👑", "Highest Plan Active");
        assertFalse(screen.findViewById(R.id.plan_card_yearly).isEnabled());
        assertFalse(screen.findViewById(R.id.btn_pay_now).isEnabled());
    }

    private static SubscriptionActivity upgrade(String banner, String cta) {
        Intent intent = new Intent(ctx(), SubscriptionActivity.class).putExtra("is_upgrade", true);
        SubscriptionActivity screen = Robolectric.buildActivity(SubscriptionActivity.class, intent).setup().get();
        TestSupport.settle();
        // started() must still be null after setup: with the extra, the screen stays up even
        // though premium is active.
        assertNull("no redirect while upgrading", started());
        assertEquals(banner, text(screen, R.id.tv_current_plan_banner));
        assertEquals(cta, text(screen, R.id.cta_text));
        return screen;
    }

    /** Pays for the plan card; the new period runs on from the end of the current one. */
    private static long pay(SubscriptionActivity screen, int card, String type, long end, int days) {
        click(screen, card);
        TransactionManager.setNextTransactionPaid(true);
        payNow(screen);
        SubscriptionData paid = record();
        assertEquals(type, paid.getSubscriptionType());
        // The start is compared with the end passed in, not with the payment time. days * DAY is
        // computed as a long because DAY is long, so 365 days stays exact.
        assertEquals(end, paid.getStartDate());
        assertEquals(end + days * DAY, paid.getEndDate());
        assertEquals(".activities.MainActivity", startedName());
        // The new end is returned so the next pay call can check its start against it.
        return paid.getEndDate();
    }

    /** Pays, waiting for the initiate call's answer from the server. */
    private static void payNow(Activity screen) {
        click(screen, R.id.btn_pay_now);
        // While the latest toast is still the initiating message, the server's answer has not been
        // handled yet. The loop settles up to 20 times waiting for it, then settles once more for
        // whatever the answer starts. If the message never changes, the loop just ends and the
        // later assertions fail.
        for (int i = 0; i < 20 && "Initiating payment...".equals(ShadowToast.getTextOfLatestToast()); i++) {
            TestSupport.settle();
        }
        TestSupport.settle();
    }

    @Test
    public void adIdsComeFromTheAdsConfigOrItsDefaultsAreWritten() {
        // Settling first lets startup finish. After that, the database is expected to hold the
        // default banner id from resources under ads_config.
        TestSupport.settle();
        Context context = ctx();
        assertEquals(context.getString(R.string.admob_banner_ad), read("ads_config/admob_banner_ad", String.class));

        FirebaseDatabaseHelper.getInstance().writeValue("ads_config/admob_banner_ad", "banner-1");
        // A one-element array lets the lambda set the flag, since a plain local variable would
        // have to be effectively final.
        boolean[] fetched = {false};
        AdsConfigManager.fetchConfig(context, () -> fetched[0] = true);
        TestSupport.settle();
        assertTrue(fetched[0]);
        assertEquals("banner-1", AdsConfigManager.getBannerAdId(context));

        // With ads on, the banner asks for that id; no fill hides its container.
        FrameLayout container = new FrameLayout(context);
        AdMobConfig.showBannerAd(context, container);
        assertEquals("banner-1", ((AdView) container.getChildAt(0)).getAdUnitId());
        TestSupport.settle();
        assertEquals(View.GONE, container.getVisibility());
    }
}
