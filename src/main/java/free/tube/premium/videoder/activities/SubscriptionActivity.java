/*
 * Lets the user buy a premium subscription through Paytm checkout, or earn one day of premium by
 * watching three rewarded ads, and then opens MainActivity once premium is active. onCreate wires
 * the plan cards, the pay button and the ads button; selectPlan stores the chosen plan type and
 * amount in fields that initiatePayment, startPaytmSDK and handlePaymentSuccess read later.
 * initiatePayment signs and posts an initiate-transaction request on a background thread and
 * passes the returned token to startPaytmSDK on the UI thread; a TXN_SUCCESS result then goes to
 * handlePaymentSuccess. The premium expiry, the subscription type and the watched-ads count are
 * kept in shared preferences: the purchase and ads paths write them, and isPremiumActive and
 * updateUIState read them. When the "is_upgrade" extra is set, the current plan decides which
 * cards stay enabled; otherwise an already active subscription goes straight to the main screen.
 */
package free.tube.premium.videoder.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.paytm.pgsdk.TransactionManager;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.adsmanager.admob.AdMobConfig;
import free.tube.premium.videoder.adsmanager.admob.AdMobRewardedAd;
import free.tube.premium.videoder.models.SubscriptionData;
import free.tube.premium.videoder.util.ServiceHelper;
import free.tube.premium.videoder.util.SharedPrefsHelper;
import free.tube.premium.videoder.util.SubscriptionManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class SubscriptionActivity extends AppCompatActivity {

    // ===== CONSTANTS =====
    private static final String MID            = "YOUR_PAYTM_MID";
    private static final String MERCHANT_KEY   = "YOUR_MERCHANTKEY"; // 16 characters: the checksum's AES key
    /**
     * Sent as websiteName in the initiate-transaction body.
     */
    private static final String WEBSITE        = "DEFAULT";
    /**
     * Shared tag for every Log call in this activity, including the logged request bodies,
     * signatures and tokens.
     */
    private static final String TAG            = "PAYTM_DEBUG";

    /**
     * Read from the "is_upgrade" intent extra in onCreate; when true, checkSubscriptionAndRedirect
     * returns at once and applyUpgradeRestrictions may lock plan cards.
     */
    private boolean isUpgrade = false;

    // ===== VIEWS =====
    private RelativeLayout planWeekly, planMonthly, planYearly;
    private TextView ctaText, headerSubtitle, adsCardDesc, adsWatchedProgressText, tvCurrentPlanBanner;
    private Button btnWatchAds;
    private ImageButton btnBack;
    /**
     * Progress dots for ads_watched_count: updateUIState marks dot n active once the count is at
     * least n.
     */
    private View adDot1, adDot2, adDot3;

    // ===== STATE =====
    private String selectedPlanType     = "monthly";
    /**
     * Sent unchanged as txnAmount.value and to PaytmOrder, so it must stay a decimal string.
     * selectPlan overwrites it, but this starting value stays in effect in upgrade mode until the
     * async status check selects a plan, and also when no current plan is found, because
     * applyUpgradeRestrictions then returns without selecting.
     */
    private String selectedPlanAmount   = "129.00";
    /**
     * Written by selectPlan, but handlePaymentSuccess derives its own day count from
     * selectedPlanType and does not read this field.
     */
    private int    selectedPlanDurationDays = 30;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every view ID looked up below, because the fields are
        // dereferenced without null checks (tvCurrentPlanBanner and the pay button in
        // applyUpgradeRestrictions are the only ones checked).
        setContentView(R.layout.subscription);

        // Defaults to false when the extra is absent, which selects the normal purchase flow.
        isUpgrade = getIntent().getBooleanExtra("is_upgrade", false);

        planWeekly               = findViewById(R.id.plan_card_weekly);
        planMonthly              = findViewById(R.id.plan_card_monthly);
        planYearly               = findViewById(R.id.plan_card_yearly);
        ctaText                  = findViewById(R.id.cta_text);
        headerSubtitle           = findViewById(R.id.header_subtitle);
        adsCardDesc              = findViewById(R.id.ads_card_desc);
        btnWatchAds              = findViewById(R.id.btn_watch_ads);
        btnBack                  = findViewById(R.id.btn_back);
        tvCurrentPlanBanner      = findViewById(R.id.tv_current_plan_banner);

        // Indicator progress dots and labels
        adDot1                   = findViewById(R.id.ad_dot_1);
        adDot2                   = findViewById(R.id.ad_dot_2);
        adDot3                   = findViewById(R.id.ad_dot_3);
        adsWatchedProgressText   = findViewById(R.id.ads_watched_progress_text);

        btnBack.setOnClickListener(v -> finish());

        // The isEnabled check stops a card disabled by applyUpgradeRestrictions from changing the
        // selection, and with it the amount that gets charged.
        planWeekly.setOnClickListener(v -> { if (planWeekly.isEnabled()) selectPlan("weekly"); });
        planMonthly.setOnClickListener(v -> { if (planMonthly.isEnabled()) selectPlan("monthly"); });
        planYearly.setOnClickListener(v -> { if (planYearly.isEnabled()) selectPlan("yearly"); });

        RelativeLayout btnPayNow = findViewById(R.id.btn_pay_now);
        // applyUpgradeRestrictions disables this button when the yearly plan is active, so a tap
        // then does not start a payment.
        btnPayNow.setOnClickListener(v -> {
            if (btnPayNow.isEnabled()) {
                initiatePayment();
            }
        });

        btnWatchAds.setOnClickListener(v -> watchAdFlow());

        // In upgrade mode the initial selection waits for the asynchronous status check, and the
        // result is applied through runOnUiThread because the callback is not assumed to run on
        // the main thread.
        if (isUpgrade) {
            // Fetch current plan for upgrade restrictions
            SubscriptionManager.getInstance().checkSubscriptionStatus(this, (active, trial, days, sub) -> {
                if (active && sub != null) {
                    runOnUiThread(() -> applyUpgradeRestrictions(sub.getSubscriptionType()));
                } else {
                    // An empty type makes applyUpgradeRestrictions hide the banner and leave the
                    // cards and selection untouched.
                    runOnUiThread(() -> applyUpgradeRestrictions(""));
                }
            });
        } else {
            selectPlan("monthly"); // Default selection
        }
        // The ads state is refreshed before updateUIState draws the premium header and ad
        // progress; the redirect check runs last, so the views are fully set up even if it
        // navigates away.
        AdMobConfig.updateAdsState(this);
        updateUIState();
        checkSubscriptionAndRedirect();
    }

    /**
     * Maps the current subscription type to the banner text and the state of the cards. A type
     * that matches none of the branches shows the banner with its layout text and changes no card.
     * Cards are only dimmed here and never restored, because this runs once per onCreate.
     */
    private void applyUpgradeRestrictions(String subType) {
        if (!isUpgrade || subType == null || subType.isEmpty()) {
            if (tvCurrentPlanBanner != null) tvCurrentPlanBanner.setVisibility(View.GONE);
            return;
        }

        if (tvCurrentPlanBanner != null) tvCurrentPlanBanner.setVisibility(View.VISIBLE);

        // Trial and daily users may buy any plan: trial preselects monthly and daily preselects
        // weekly.
        if ("trial".equals(subType)) {
            if (tvCurrentPlanBanner != null) tvCurrentPlanBanner.setText("Current Plan: 7-Day Free Trial 🎁");
            // All cards are enabled for trial users
            planWeekly.setEnabled(true);
            planMonthly.setEnabled(true);
            planYearly.setEnabled(true);
            selectPlan("monthly");
        } else if ("daily".equals(subType)) {
            if (tvCurrentPlanBanner != null) tvCurrentPlanBanner.setText("Current Plan: Daily (Ads-supported) 👑");
            planWeekly.setEnabled(true);
            planMonthly.setEnabled(true);
            planYearly.setEnabled(true);
            selectPlan("weekly");
        } else if ("monthly".equals(subType)) {
            if (tvCurrentPlanBanner != null) tvCurrentPlanBanner.setText("Current Plan: Monthly 👑");
            // Disable the weekly card, keep the other cards selectable for upgrade
            planWeekly.setEnabled(false);
            planWeekly.setAlpha(0.4f);
            planMonthly.setEnabled(true);
            planYearly.setEnabled(true);
            selectPlan("monthly");
        } else if ("six_month".equals(subType)) {
            if (tvCurrentPlanBanner != null) tvCurrentPlanBanner.setText("Current Plan: 6-Month 👑");
            // Disable the weekly and monthly cards, keep the yearly card selectable for upgrade
            planWeekly.setEnabled(false);
            planWeekly.setAlpha(0.4f);
            planMonthly.setEnabled(false);
            planMonthly.setAlpha(0.4f);
            planYearly.setEnabled(true);
            selectPlan("yearly");
        } else if ("yearly".equals(subType)) {
            if (tvCurrentPlanBanner != null) tvCurrentPlanBanner.setText("Current Plan: Yearly 👑");
            // Disable all cards and dim the purchase button
            planWeekly.setEnabled(false);
            planWeekly.setAlpha(0.4f);
            planMonthly.setEnabled(false);
            planMonthly.setAlpha(0.4f);
            planYearly.setEnabled(false);
            planYearly.setAlpha(0.4f);

            // Looked up again because the pay button is only a local variable in onCreate.
            RelativeLayout btnPayNow = findViewById(R.id.btn_pay_now);
            if (btnPayNow != null) {
                btnPayNow.setEnabled(false);
                btnPayNow.setAlpha(0.5f);
            }
            // No plan is selected in this branch, so the CTA is set directly, overriding the label
            // from any earlier selection.
            ctaText.setText("Highest Plan Active");
        }
    }


    /**
     * Runs a second, independent status check for non-upgrade visits; an active subscription calls
     * navigateToMainActivity, which also finishes this activity.
     */
    private void checkSubscriptionAndRedirect() {
        if (isUpgrade) return; // Allow viewing if upgrading
        
        SubscriptionManager.getInstance().checkSubscriptionStatus(this, (active, trial, days, sub) -> {
            if (active) {
                // Already premium, skip to main activity
                navigateToMainActivity();
            }
        });
    }

    // ========== PLAN SELECTION LOGIC ==========
    private void selectPlan(String type) {
        // Stored first so that handlePaymentSuccess later maps the purchase by this type, even
        // when the type matches no branch below.
        selectedPlanType = type;

        // Reset styles
        planWeekly.setBackgroundResource(R.drawable.bg_premium_plan_regular);
        planMonthly.setBackgroundResource(R.drawable.bg_premium_plan_regular);
        planYearly.setBackgroundResource(R.drawable.bg_premium_plan_regular);

        // Each branch sets the highlighted card, the amount sent to Paytm, the day count and the
        // button label. For example "weekly" highlights the weekly card, charges "19.00" and
        // labels the button for the monthly plan, which agrees with handlePaymentSuccess recording
        // it as a 30-day "monthly" subscription. An unknown type leaves all cards unhighlighted
        // and keeps the previous amount.
        if ("weekly".equals(type)) {
            planWeekly.setBackgroundResource(R.drawable.bg_premium_plan_popular);
            selectedPlanAmount    = "19.00";
            selectedPlanDurationDays = 30;
            ctaText.setText("Continue with Monthly Plan");
        } else if ("monthly".equals(type)) {
            planMonthly.setBackgroundResource(R.drawable.bg_premium_plan_popular);
            selectedPlanAmount    = "99.00";
            selectedPlanDurationDays = 180;
            ctaText.setText("Continue with 6-Month Plan");
        } else if ("yearly".equals(type)) {
            planYearly.setBackgroundResource(R.drawable.bg_premium_plan_popular);
            selectedPlanAmount    = "199.00";
            selectedPlanDurationDays = 365;
            ctaText.setText("Continue with Yearly Plan");
        }
    }


    // ========== PAYTM GATEWAY INTEGRATION ==========
    private void initiatePayment() {
        // Posted through runOnUiThread; the button click already runs on the UI thread, so the
        // toast appears before the background work starts.
        runOnUiThread(() -> Toast.makeText(this, "Initiating payment...", Toast.LENGTH_SHORT).show());

        // Millisecond time plus a random number from 1000 to 9999; (int)(r * 9000 + 1000) with r =
        // 0.5 gives 5500. The suffix keeps two taps in the same millisecond from usually sharing
        // an order ID.
        final String orderId    = "ORD_CODLY_" + System.currentTimeMillis() + (int)(Math.random() * 9000 + 1000);
        final String customerId = "CUST_" + System.currentTimeMillis();

        // The network call must stay off the main thread; every UI update from inside it goes
        // through runOnUiThread or showError. selectedPlanAmount is read when the thread runs, not
        // when the button was tapped.
        new Thread(() -> {
            try {
                // 1. Build Initiate Transaction JSON Body
                JSONObject initBody = new JSONObject();
                initBody.put("requestType", "Payment");
                initBody.put("mid",         MID);
                initBody.put("websiteName", WEBSITE);
                initBody.put("orderId",     orderId);
                
                // Set callback to Paytm's server callback URL
                String standardCallbackUrl = "https://secure.paytmpayments.com/theia/paytmCallback?ORDER_ID=" + orderId;
                initBody.put("callbackUrl", standardCallbackUrl);
                
                JSONObject txnAmount = new JSONObject();
                txnAmount.put("value",    selectedPlanAmount);
                txnAmount.put("currency", "INR");
                initBody.put("txnAmount", txnAmount);

                JSONObject userInfo = new JSONObject();
                userInfo.put("custId", customerId);
                initBody.put("userInfo", userInfo);

                // JSONObject.toString escapes "/" as "\/"; the unescaped string is both signed and
                // embedded verbatim below, so the signature covers exactly the bytes sent.
                // Re-serializing the body after this point would break the match.
                String bodyStr = initBody.toString().replace("\\/", "/");
                // 2. Generate local signature
                String checksum = PaytmChecksum.generateSignature(bodyStr, MERCHANT_KEY);
                // Built by string concatenation rather than JSONObject so the body stays
                // byte-identical to the signed text, with the signature under head.signature.
                String fullPayload = "{\"head\":{\"signature\":\"" + checksum + "\"},\"body\":" + bodyStr + "}";

                Log.d(TAG, "Initiate API Request Body: " + bodyStr);
                Log.d(TAG, "Initiate API Local Signature: " + checksum);
                Log.d(TAG, "Initiate API Full Payload: " + fullPayload);

                // 3. Post to Paytm API Endpoint
                URL url = new URL(ServiceHelper.getPaytmOrigin(this) + "/theia/api/v1/initiateTransaction?mid=" + MID + "&orderId=" + orderId);
                Log.d(TAG, "Initiate API URL: " + url.toString());
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setDoOutput(true);

                OutputStream os = conn.getOutputStream();
                os.write(fullPayload.getBytes(StandardCharsets.UTF_8));
                // The output stream is closed before getResponseCode, which completes the request
                // and reads the status.
                os.close();

                // Only HTTP 200 is parsed; for any other code just the number is reported, and the
                // error body is not read.
                int responseCode = conn.getResponseCode();
                Log.d(TAG, "Initiate API Response HTTP Code: " + responseCode);
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    // readLine drops the line breaks, which does not matter for JSON.
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    reader.close();
                    String rawResponse = sb.toString();
                    Log.d(TAG, "Initiate API Raw Response: " + rawResponse);
                    JSONObject resJson = new JSONObject(rawResponse);
                    JSONObject resBody = resJson.optJSONObject("body");

                    // A txnToken means the order was created; the SDK must be launched from the UI
                    // thread. Otherwise the resultInfo value is reported as text, or "Unknown
                    // Error" when the response has no body object.
                    if (resBody != null && resBody.has("txnToken")) {
                        String txnToken = resBody.getString("txnToken");
                        Log.d(TAG, "Parsed Transaction Token successfully: " + txnToken);
                        runOnUiThread(() -> startPaytmSDK(orderId, txnToken, standardCallbackUrl));
                    } else {
                        String errorMsg = resBody != null ? resBody.optString("resultInfo") : "Unknown Error";
                        Log.e(TAG, "Initiate API error description: " + errorMsg);
                        showError("Paytm Error: " + errorMsg);
                    }
                } else {
                    Log.e(TAG, "Initiate API Request Failed. HTTP response = " + responseCode);
                    showError("HTTP Error: " + responseCode);
                }
            } catch (Exception e) {
                Log.e(TAG, "Initiate Transaction Exception: " + e.getMessage(), e);
                showError("Exception: " + e.getMessage());
            }
        }).start();
    }

    private void startPaytmSDK(String orderId, String txnToken, String callbackUrl) {
        Log.d(TAG, "startPaytmSDK: Initializing PaytmOrder with MID = " + MID + ", Token = " + txnToken + ", Callback = " + callbackUrl);
        // Set up Native SDK options
        PaytmOrder order = new PaytmOrder(orderId, MID, txnToken, selectedPlanAmount, callbackUrl);

        TransactionManager transactionManager = new TransactionManager(order, new PaytmPaymentTransactionCallback() {
            @Override
            public void onTransactionResponse(Bundle inResponse) {
                Log.d(TAG, "onTransactionResponse bundle contents: " + (inResponse != null ? inResponse.toString() : "null"));
                if (inResponse != null) {
                    String status = inResponse.getString("STATUS");
                    if ("TXN_SUCCESS".equals(status)) {
                        handlePaymentSuccess();
                    } else {
                        // Falls back to "Transaction Failed" when the bundle has no RESPMSG entry.
                        String messageText = inResponse.getString("RESPMSG", "Transaction Failed");
                        Toast.makeText(SubscriptionActivity.this, messageText, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(SubscriptionActivity.this, "Transaction Response Empty", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void networkNotAvailable() {
                Log.e(TAG, "networkNotAvailable callback triggered");
                Toast.makeText(SubscriptionActivity.this, "Network Not Available", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onErrorProceed(String s) {
                Log.e(TAG, "onErrorProceed: " + s);
                Toast.makeText(SubscriptionActivity.this, "Error Proceed: " + s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void clientAuthenticationFailed(String s) {
                Log.e(TAG, "clientAuthenticationFailed: " + s);
                Toast.makeText(SubscriptionActivity.this, "Auth Failed: " + s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void someUIErrorOccurred(String s) {
                Log.e(TAG, "someUIErrorOccurred: " + s);
                Toast.makeText(SubscriptionActivity.this, "UI Error: " + s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onErrorLoadingWebPage(int iError, String strException, String failingUrl) {
                Log.e(TAG, "onErrorLoadingWebPage: code=" + iError + ", msg=" + strException + ", url=" + failingUrl);
                Toast.makeText(SubscriptionActivity.this, "Web Page Load Error: " + strException, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onBackPressedCancelTransaction() {
                Log.d(TAG, "onBackPressedCancelTransaction");
                Toast.makeText(SubscriptionActivity.this, "Transaction Cancelled", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {
                Log.e(TAG, "onTransactionCancel: msg=" + inErrorMessage + ", bundle=" + (inResponse != null ? inResponse.toString() : "null"));
                Toast.makeText(SubscriptionActivity.this, "Transaction Cancelled: " + inErrorMessage, Toast.LENGTH_SHORT).show();
            }
        });

        // Disable App Invoke so checkout runs without the Paytm app
        transactionManager.setAppInvokeEnabled(false);

        // Set the show payment page URL
        String showPaymentUrl = "https://secure.paytmpayments.com/theia/api/v1/showPaymentPage";
        Log.d(TAG, "startPaytmSDK: Setting show payment page url to = " + showPaymentUrl);
        // This URL is fixed, while the initiate request takes its origin from ServiceHelper.
        transactionManager.setShowPaymentUrl(showPaymentUrl);

        // Launch Paytm checkout request on request code 100
        Log.d(TAG, "startPaytmSDK: Invoking transactionManager.startTransaction()");
        // Request code 100 is the value onActivityResult checks for.
        transactionManager.startTransaction(this, 100);
    }

    /**
     * Maps the stored plan type to the subscription that is recorded: weekly becomes "monthly" for
     * 30 days, monthly becomes "six_month" for 180, yearly stays "yearly" for 365, and any other
     * value falls back to "monthly" for 30.
     */
    private void handlePaymentSuccess() {
        Toast.makeText(this, "Payment Successful! Activating subscription...", Toast.LENGTH_LONG).show();
        // Update SubscriptionManager with successful purchase
        String subType;
        long days;
        if ("weekly".equals(selectedPlanType)) {
            subType = "monthly";
            days = 30L;
        } else if ("monthly".equals(selectedPlanType)) {
            subType = "six_month";
            days = 180L;
        } else if ("yearly".equals(selectedPlanType)) {
            subType = "yearly";
            days = 365L;
        } else {
            subType = "monthly";
            days = 30L;
        }

        // On success the expiry and type are written to the preferences that isPremiumActive and
        // updateUIState read, the ads state is refreshed and the user moves to MainActivity. On
        // error only a toast is shown and the user stays here.
        SubscriptionManager.getInstance().updateSubscriptionAfterPurchase(this, subType, days, new SubscriptionManager.SubscriptionCallback() {
            @Override
            public void onSubscriptionLoaded(SubscriptionData subscription) {
                SharedPrefsHelper.setLongPrefs(SubscriptionActivity.this, "premium_expiry_timestamp", subscription.getEndDate());
                SharedPrefsHelper.setStringPrefs(SubscriptionActivity.this, "premium_subscription_type", subscription.getSubscriptionType());
                // Refresh ads state for the new premium status
                AdMobConfig.updateAdsState(SubscriptionActivity.this);
                Toast.makeText(SubscriptionActivity.this, "Premium activated successfully!", Toast.LENGTH_LONG).show();
                navigateToMainActivity();
            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(SubscriptionActivity.this, "Failed to register subscription: " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    // ========== ADS WATCHING PREMIUM SYSTEM ==========
    private void watchAdFlow() {
        // Refuses to play an ad while the locally stored expiry is still in the future, so the ad
        // count cannot build up during premium.
        if (isPremiumActive()) {
            Toast.makeText(this, "You already have Premium active!", Toast.LENGTH_SHORT).show();
            return;
        }

        // Requires an ad already loaded by AdMobRewardedAd; nothing is loaded here.
        if (!AdMobRewardedAd.getInstance().isAdLoaded()) {
            Toast.makeText(this, "Ad is not ready yet. Please try again in a few seconds.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Disabled while the ad shows so repeated taps cannot start a second ad. It is re-enabled
        // in onAdDismissed, in the under-three branch or on activation error; on activation
        // success the activity is left instead.
        btnWatchAds.setEnabled(false);
        btnWatchAds.setText("Loading Ad...");

        AdMobRewardedAd.getInstance().showRewardedVideoAd(this, new AdMobRewardedAd.RewardCallback() {
            @Override
            public void onRewardEarned() {
                // The count lives in preferences, so progress survives across app launches.
                int watchedCount = SharedPrefsHelper.getIntPrefs(SubscriptionActivity.this, "ads_watched_count");
                watchedCount++;

                // The third reward does not save the count before the activation request. It is
                // reset to 0 only on success, so after an error the stored count stays at 2 and
                // the next reward retries activation.
                if (watchedCount >= 3) {
                    // Completed requirements, unlock 1 day of premium
                    Toast.makeText(SubscriptionActivity.this, "3 ads watched! Activating premium...", Toast.LENGTH_LONG).show();
                    
                    // Records a one-day "daily" subscription, the type applyUpgradeRestrictions
                    // recognises for ads-based premium.
                    SubscriptionManager.getInstance().updateSubscriptionAfterPurchase(SubscriptionActivity.this, "daily", 1L, new SubscriptionManager.SubscriptionCallback() {
                        @Override
                        public void onSubscriptionLoaded(SubscriptionData sub) {
                            SharedPrefsHelper.setLongPrefs(SubscriptionActivity.this, "premium_expiry_timestamp", sub.getEndDate());
                            SharedPrefsHelper.setStringPrefs(SubscriptionActivity.this, "premium_subscription_type", sub.getSubscriptionType());
                            SharedPrefsHelper.setIntPrefs(SubscriptionActivity.this, "ads_watched_count", 0); // reset
                            // Refresh ads state since premium is activated
                            AdMobConfig.updateAdsState(SubscriptionActivity.this);
                            Toast.makeText(SubscriptionActivity.this, "Crown unlocked! Premium activated for 1 day.", Toast.LENGTH_LONG).show();
                            navigateToMainActivity();
                        }

                        @Override
                        public void onError(Exception e) {
                            Toast.makeText(SubscriptionActivity.this, "Failed to activate ads premium: " + e.getMessage(), Toast.LENGTH_LONG).show();
                            runOnUiThread(() -> {
                                btnWatchAds.setEnabled(true);
                                btnWatchAds.setText("Watch Ads");
                                updateUIState();
                            });
                        }
                    });
                } else {
                    // Saves the new count (1 or 2) and redraws the dots, for example 2 giving "2/3
                    // Watched".
                    SharedPrefsHelper.setIntPrefs(SubscriptionActivity.this, "ads_watched_count", watchedCount);
                    Toast.makeText(SubscriptionActivity.this, "Ad watched: " + watchedCount + "/3 completely.", Toast.LENGTH_SHORT).show();
                    runOnUiThread(() -> {
                        btnWatchAds.setEnabled(true);
                        btnWatchAds.setText("Watch Ads");
                        updateUIState();
                    });
                }
            }

            @Override
            public void onAdDismissed(boolean wasRewarded) {
                runOnUiThread(() -> {
                    btnWatchAds.setEnabled(true);
                    btnWatchAds.setText("Watch Ads");
                    updateUIState();
                });
            }
        });
    }

    /**
     * Uses only the locally stored expiry, not SubscriptionManager. A missing value defaults to 0
     * and reads as inactive; the bound is inclusive, so premium counts as active at the exact
     * expiry millisecond.
     */
    private boolean isPremiumActive() {
        long expiry = SharedPrefsHelper.getLongPrefs(this, "premium_expiry_timestamp", 0L);
        return System.currentTimeMillis() <= expiry;
    }

    /**
     * Wraps everything in runOnUiThread so the reward and error callbacks can call it from any
     * thread.
     */
    private void updateUIState() {
        runOnUiThread(() -> {
            // 1. Manage Header Subtitle
            long expiry = SharedPrefsHelper.getLongPrefs(this, "premium_expiry_timestamp", 0L);
            long now = System.currentTimeMillis();
            if (now <= expiry) {
                // Formats the expiry as day, short month name, year and 12-hour time with AM/PM,
                // in the device locale.
                String dateStr = new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(new Date(expiry));
                headerSubtitle.setText("Premium Active until: " + dateStr);
                headerSubtitle.setTextColor(0xFFFFD043);
            } else {
                headerSubtitle.setText("Unlock unlimited entertainment");
                headerSubtitle.setTextColor(0xFF7C7D95);
            }

            // 2. Manage Ads Indicator Progress
            int adsWatched = SharedPrefsHelper.getIntPrefs(this, "ads_watched_count");
            adsCardDesc.setText("Watch 3 short ads and enjoy all premium features for 24 hours.");
            adsWatchedProgressText.setText(adsWatched + "/3 Watched");

            // Dot state synchronization
            adDot1.setBackgroundResource(adsWatched >= 1 ? R.drawable.bg_premium_dot_active : R.drawable.bg_premium_dot_inactive);
            adDot2.setBackgroundResource(adsWatched >= 2 ? R.drawable.bg_premium_dot_active : R.drawable.bg_premium_dot_inactive);
            adDot3.setBackgroundResource(adsWatched >= 3 ? R.drawable.bg_premium_dot_active : R.drawable.bg_premium_dot_inactive);
        });
    }

    // ========== HELPERS ==========
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: requestCode = " + requestCode + ", resultCode = " + resultCode);
        if (requestCode == 100 && data != null) {
            String message = data.getStringExtra("nativeSdkForMerchantMessage");
            String response = data.getStringExtra("response");
            Log.d(TAG, "onActivityResult App Invoke payload: msg = " + message + ", response = " + response);
            Toast.makeText(this, "Response: " + response, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Can be called from the background payment thread because the toast is posted to the UI
     * thread.
     */
    private void showError(final String msg) {
        Log.e(TAG, "showError helper called: " + msg);
        runOnUiThread(() -> Toast.makeText(this, msg, Toast.LENGTH_LONG).show());
    }

    private void navigateToMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK with NEW_TASK clears the back stack, so pressing back from MainActivity does
        // not return to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
