/*
 * Checks the premium status, referral and about screens, the privacy page, the update prompt
 * driven by the stored app config, and the drawer's share entry. setUp enters the main activity
 * with a trial, so a fresh trial record exists for this device. Helpers imported from GateTest
 * click and open screens, return started intents, and read this device's subscription record or a
 * stored value by path. Config and referral data are written through FirebaseDatabaseHelper, and
 * settling lets the app react to those writes.
 */
package free.tube.premium.videoder;

import static free.tube.premium.videoder.GateTest.DAY;
import static free.tube.premium.videoder.GateTest.click;
import static free.tube.premium.videoder.GateTest.ctx;
import static free.tube.premium.videoder.GateTest.read;
import static free.tube.premium.videoder.GateTest.record;
import static free.tube.premium.videoder.GateTest.started;
import static free.tube.premium.videoder.GateTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.google.android.material.textfield.TextInputEditText;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import free.tube.premium.videoder.activities.AboutActivity;
import free.tube.premium.videoder.activities.MainActivity;
import free.tube.premium.videoder.activities.PremiumStatusActivity;
import free.tube.premium.videoder.activities.ReferralActivity;
import free.tube.premium.videoder.activities.TosActivity;
import free.tube.premium.videoder.models.SubscriptionData;
import free.tube.premium.videoder.util.FirebaseDatabaseHelper;
import free.tube.premium.videoder.util.SubscriptionManager;

/** Jobs 5-8 and 28: premium status, referral, about, the update prompt, sharing the app. */
@RunWith(RobolectricTestRunner.class)
public class PremiumScreensTest {
    @Rule
    public final TestSupport.Server server = new TestSupport.Server();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        main = TestSupport.enterWithTrial();
    }

    @Test
    public void thePremiumStatusScreenShowsThePlanAndItsWaysOn() throws Exception {
        click(main, R.id.menu_premium);
        PremiumStatusActivity status = TestSupport.next();
        SubscriptionData trial = record();
        // The pattern and default locale mirror how the screen formats the trial's start and end
        // times.
        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault());
        assertEquals(format.format(new Date(trial.getStartDate())), text(status, R.id.tv_purchase_date));
        assertEquals(format.format(new Date(trial.getEndDate())), text(status, R.id.tv_expiry_date));
        assertEquals("Trial Plan", text(status, R.id.tv_plan_type));
        // A fresh trial has just under seven days left, so it shows 6 days and 23 hours, with the
        // progress bar at 99.
        assertEquals("6 Days Left", text(status, R.id.tv_days_left_badge));
        assertEquals("06", text(status, R.id.tv_countdown_days));
        assertEquals("23", text(status, R.id.tv_countdown_hours));
        assertEquals(99, ((ProgressBar) status.findViewById(R.id.progress_time_remaining)).getProgress());

        click(status, R.id.card_faqs);
        // The FAQ card opens a dialog that its close button dismisses.
        Dialog faqs = ShadowDialog.getLatestDialog();
        assertTrue(faqs.isShowing());
        faqs.findViewById(R.id.btn_close_faqs).performClick();
        assertFalse(faqs.isShowing());

        click(status, R.id.card_contact_support);
        // The support mail sits inside a chooser, and its text ends with this device's id.
        Intent mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("mailto:support@app.example"), mail.getData());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith(SubscriptionManager.getInstance().getDeviceId(status)));

        click(status, R.id.btn_upgrade_plan);
        Intent upgrade = started();
        // The short class name starts with a dot because the activity is in the app's own package;
        // the upgrade flag is passed as an extra.
        assertEquals(".activities.SubscriptionActivity", upgrade.getComponent().getShortClassName());
        assertTrue(upgrade.getBooleanExtra("is_upgrade", false));
    }

    @Test
    public void theReferralScreenGivesAStableOwnCodeToCopyAndShare() throws Exception {
        click(main, R.id.menu_referral);
        ReferralActivity referral = TestSupport.next();
        String code = text(referral, R.id.referral_code_text);
        // The code is eight capital letters or digits, and the database maps referralCodes/code to
        // this device's id.
        assertTrue(code, code.matches("[A-Z0-9]{8}"));
        assertEquals(record().getDeviceId(), read("referralCodes/" + code, String.class));

        // Copy puts the code on the clipboard, and share sends a text that contains it.
        click(referral, R.id.btn_copy);
        ClipboardManager clipboard = (ClipboardManager) ctx().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(referral, R.id.share_button);
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(code));

        // Opening the screen again shows the same code, so the code is stored, not made anew.
        click(main, R.id.menu_referral);
        assertEquals(code, text(TestSupport.next(), R.id.referral_code_text));
    }

    @Test
    public void redeemingACodeChecksItAndRewardsBothSides() throws Exception {
        // A friend's app has saved the friend's code.
        FirebaseDatabaseHelper.getInstance().writeValue("referralCodes/FRIEND01", "friend");
        click(main, R.id.menu_referral);
        ReferralActivity referral = TestSupport.next();
        String own = text(referral, R.id.referral_code_text);
        assertEquals(View.VISIBLE, referral.findViewById(R.id.redeem_card).getVisibility());

        // A blank code is refused outright; this device's own code and an unknown code get the
        // same error.
        assertEquals("Please enter a referral code.", redeem(referral, "  "));
        assertEquals("Error: Invalid or same device referral code.", redeem(referral, own));
        assertEquals("Error: Invalid or same device referral code.", redeem(referral, "NOPE0000"));

        long trialEnd = record().getEndDate();
        // The lower-case form of FRIEND01 is accepted, so codes match regardless of case.
        assertEquals("Referral successful! 1 Month Free Subscription added.", redeem(referral, "friend01"));
        SubscriptionData mine = record();
        assertEquals("paid", mine.getPaymentStatus());
        // Redeeming adds 30 days to the trial's end and marks the record paid. The friend's record
        // gets a plan lasting exactly 30 days.
        assertEquals(trialEnd + 30 * DAY, mine.getEndDate());
        assertEquals(own, mine.getReferralCode());
        assertEquals("friend", mine.getReferredBy());
        SubscriptionData friend = read("subscriptions/friend", SubscriptionData.class);
        assertEquals(30 * DAY, friend.getEndDate() - friend.getStartDate());
        // Once a code is used, the redeem card is hidden.
        assertEquals(View.GONE, referral.findViewById(R.id.redeem_card).getVisibility());

        // A second redeem is refused, even with a valid code.
        assertEquals("Error: You have already used a referral code.", redeem(referral, "FRIEND01"));
    }

    private static String redeem(ReferralActivity referral, String code) {
        ((TextInputEditText) referral.findViewById(R.id.redeem_code_edit_text)).setText(code);
        click(referral, R.id.redeem_button);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theAboutScreenShowsTheVersionAndOpensItsLinks() throws Exception {
        click(main, R.id.menu_about);
        AboutActivity about = TestSupport.next();
        assertEquals("Version 1.0.0", text(about, R.id.tv_version));
        // Each link button starts an intent whose data is the link.
        click(about, R.id.btn_website);
        assertEquals(Uri.parse("https://app-site.example"), started().getData());
        click(about, R.id.btn_email);
        assertEquals(Uri.parse("mailto:support@app-site.example"), started().getData());
        click(about, R.id.btn_instagram);
        assertEquals("www.instagram.com", started().getData().getHost());

        click(about, R.id.btn_privacy);
        TosActivity tos = TestSupport.next();
        // The privacy button opens TosActivity titled with the privacy-policy string and loads the
        // asset URL below.
        assertEquals(ctx().getString(R.string.privacy_policy), tos.getSupportActionBar().getTitle());
        WebView web = tos.findViewById(R.id.tos_web_view);
        String url = "https://appassets.androidplatform.net/assets/privacy.html";
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // Robolectric's WebView fetches nothing, so the test calls the client's
        // shouldInterceptRequest itself to read the page the WebView would get.
        WebResourceResponse page = shadowOf(web).getWebViewClient().shouldInterceptRequest(web, get(url));
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        page.getData().transferTo(body);
        assertTrue(body.toString(StandardCharsets.UTF_8.name()).contains("<h1>Privacy policy</h1>"));
    }

    /**
     * Builds a bare main-frame GET request for the URL with no headers, enough to pass to
     * shouldInterceptRequest.
     */
    private static WebResourceRequest get(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    @Test
    public void aNewerVersionInTheAppConfigPromptsForTheUpdate() throws Exception {
        // Before any change the stored config holds version code 1.
        assertEquals(Long.valueOf(1), read("app_config/version_code", Long.class)); // the default, written
        Map<String, Object> config = new HashMap<>();
        config.put("version_code", 2L);
        config.put("update_url", "https://app-site.example/app.apk");
        config.put("update_message", "Version 2 is out");
        config.put("is_mandatory", false);
        // A version_code above the installed one raises the prompt with the config's message, and
        // later dismisses it.
        Dialog prompt = configure(config);
        assertEquals("Version 2 is out", dialogText(prompt, R.id.update_message));
        prompt.findViewById(R.id.btn_later).performClick();
        assertFalse(prompt.isShowing());

        config.put("version_code", 3L);
        // A mandatory update hides later and makes the dialog non-cancelable; update opens the
        // config's download URL.
        config.put("is_mandatory", true);
        prompt = configure(config);
        assertEquals(View.GONE, prompt.findViewById(R.id.btn_later).getVisibility());
        assertFalse(shadowOf(prompt).isCancelable());
        prompt.findViewById(R.id.btn_update).performClick();
        assertEquals(Uri.parse("https://app-site.example/app.apk"), started().getData());

        // Version 3 installed: the same version is no update.
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).setLongVersionCode(3);
        config.put("update_message", "Version 3 is out");
        FirebaseDatabaseHelper.getInstance().writeValue("app_config", config);
        TestSupport.settle();
        // The write raises no new prompt, so the latest dialog is not showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Writes the config, settles so the app sees the change, and returns the prompt, which must be
     * showing.
     */
    private Dialog configure(Map<String, Object> config) {
        FirebaseDatabaseHelper.getInstance().writeValue("app_config", config);
        TestSupport.settle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        return prompt;
    }

    private static String dialogText(Dialog dialog, int id) {
        // Reads the text of the dialog's view with that id; it must be a TextView.
        return ((android.widget.TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void theDrawerSharesTheApp() {
        // The share entry starts a chooser around ACTION_SEND, and the text contains the app's
        // share link.
        click(main, R.id.menu_share);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://share-app.example/"));
    }
}
