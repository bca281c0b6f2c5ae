/*
 * Shows the current subscription's purchase and expiry times, its plan label and a live countdown,
 * and offers a support email, an FAQ dialog and an upgrade route. onCreate binds the views and
 * listeners, then loadSubscriptionDetails asks SubscriptionManager for the status. An active
 * result with data goes to updateUI, and anything else shows a toast and closes the screen.
 * updateUI formats the dates and plan, sets the upgrade button's visibility, then startCountdown
 * posts a self-rescheduling Runnable on the main-thread handler that redraws every ten seconds
 * until expiry. The handler and runnable are shared fields, so a new countdown or onDestroy can
 * cancel the pending tick.
 */
package free.tube.premium.videoder.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.models.SubscriptionData;
import free.tube.premium.videoder.util.SubscriptionManager;
import free.tube.premium.videoder.util.ThemeHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PremiumStatusActivity extends AppCompatActivity {

    private ImageButton btnBack;
    private TextView tvPurchaseDate;
    private TextView tvExpiryDate;
    private TextView tvPlanType;
    private TextView tvDaysLeftBadge;
    private TextView tvCountdownDays;
    private TextView tvCountdownHours;
    private TextView tvCountdownMinutes;
    private TextView tvCountdownStart;
    private TextView tvCountdownEnd;
    private ProgressBar progressTimeRemaining;
    private LinearLayout cardContactSupport;
    private LinearLayout cardFaqs;

    private View btnUpgradePlan;

    private Handler handler;
    /**
     * The currently scheduled countdown tick, kept so that a later startCountdown or onDestroy can
     * remove it from the handler's queue.
     */
    private Runnable countdownRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the inflated layout
        // uses the chosen style.
        setTheme(ThemeHelper.getSettingsThemeStyle(this));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.premium);

        // Initialize Views
        btnBack = findViewById(R.id.btn_back);
        tvPurchaseDate = findViewById(R.id.tv_purchase_date);
        tvExpiryDate = findViewById(R.id.tv_expiry_date);
        tvPlanType = findViewById(R.id.tv_plan_type);
        tvDaysLeftBadge = findViewById(R.id.tv_days_left_badge);
        tvCountdownDays = findViewById(R.id.tv_countdown_days);
        tvCountdownHours = findViewById(R.id.tv_countdown_hours);
        tvCountdownMinutes = findViewById(R.id.tv_countdown_minutes);
        progressTimeRemaining = findViewById(R.id.progress_time_remaining);
        tvCountdownStart = findViewById(R.id.tv_countdown_start);
        tvCountdownEnd = findViewById(R.id.tv_countdown_end);
        cardContactSupport = findViewById(R.id.card_contact_support);
        cardFaqs = findViewById(R.id.card_faqs);

        // Set up listeners
        btnBack.setOnClickListener(v -> finish());

        // Builds a mailto SENDTO intent whose body carries the device id from SubscriptionManager.
        // If launching the chooser throws, the exception is caught and a toast is shown instead of
        // crashing.
        cardContactSupport.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:support@app.example"));
            intent.putExtra(Intent.EXTRA_SUBJECT, "ViewTube Premium Support Query");
            intent.putExtra(Intent.EXTRA_TEXT, "Hello ViewTube Support Team,\n\nI need help with my premium status...\nDevice ID: " + SubscriptionManager.getInstance().getDeviceId(PremiumStatusActivity.this));
            try {
                startActivity(Intent.createChooser(intent, "Send Email"));
            } catch (Exception e) {
                Toast.makeText(PremiumStatusActivity.this, "No email client found.", Toast.LENGTH_SHORT).show();
            }
        });

        cardFaqs.setOnClickListener(v -> {
            // Inflated with a null parent because the dialog supplies its own container through
            // setView.
            View faqsView = getLayoutInflater().inflate(R.layout.faqs, null);
            AlertDialog dialog = new AlertDialog.Builder(PremiumStatusActivity.this)
                    .setView(faqsView)
                    .create();
            // getWindow can return null, hence the guard; the transparent window background leaves
            // the inflated layout's own background as the visible one.
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
            
            // The close button is looked up inside the inflated dialog view, not the activity
            // layout, and its listener dismisses the dialog built above.
            View btnCloseFaqs = faqsView.findViewById(R.id.btn_close_faqs);
            btnCloseFaqs.setOnClickListener(view -> dialog.dismiss());
            
            dialog.show();
        });

        // The handler must exist before loadSubscriptionDetails runs, because its callback can
        // reach startCountdown, which posts to it; the main looper keeps every tick on the UI
        // thread where views may be touched.
        handler = new Handler(Looper.getMainLooper());

        btnUpgradePlan = findViewById(R.id.btn_upgrade_plan);
        btnUpgradePlan.setOnClickListener(v -> {
            Intent intent = new Intent(PremiumStatusActivity.this, SubscriptionActivity.class);
            // The extra marks this launch as an upgrade; the splash screen starts the same
            // activity without it.
            intent.putExtra("is_upgrade", true);
            startActivity(intent);
        });

        // Load details
        loadSubscriptionDetails();
    }

    /**
     * Requires both isActive and non-null data; the trial and paid flags are ignored here. Any
     * other result finishes the activity, so the details screen is not left open without a
     * subscription.
     */
    private void loadSubscriptionDetails() {
        SubscriptionManager.getInstance().checkSubscriptionStatus(this, (isActive, isTrial, isPaid, data) -> {
            if (isActive && data != null) {
                updateUI(data);
            } else {
                Toast.makeText(PremiumStatusActivity.this, "No active subscription found.", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private void updateUI(SubscriptionData data) {
        // Both formatters use the default locale; "hh:mm a" is a 12-hour clock with an AM/PM
        // marker.
        SimpleDateFormat sdfDateTime = new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault());
        SimpleDateFormat sdfDate = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());

        // Both values are epoch milliseconds, as they are passed straight to Date.
        long startDate = data.getStartDate();
        long endDate = data.getEndDate();

        tvPurchaseDate.setText(sdfDateTime.format(new Date(startDate)));
        tvExpiryDate.setText(sdfDateTime.format(new Date(endDate)));

        tvCountdownStart.setText(sdfDate.format(new Date(startDate)));
        tvCountdownEnd.setText(sdfDate.format(new Date(endDate)));

        // Format Plan type
        String type = data.getSubscriptionType();
        // "six_month" gets fixed text. Any other non-empty type has its first character
        // upper-cased and " Plan" appended, e.g. "monthly" becomes "Monthly Plan". Null or empty
        // falls back to "Premium Plan".
        if ("six_month".equals(type)) {
            tvPlanType.setText("6-Month Plan");
        } else if (type != null && type.length() > 0) {
            String capitalized = type.substring(0, 1).toUpperCase() + type.substring(1) + " Plan";
            tvPlanType.setText(capitalized);
        } else {
            tvPlanType.setText("Premium Plan");
        }

        if (btnUpgradePlan != null) {
            // Only "yearly" hides the upgrade button; every other type, including null, shows it.
            if ("yearly".equals(type)) {
                btnUpgradePlan.setVisibility(View.GONE);
            } else {
                btnUpgradePlan.setVisibility(View.VISIBLE);
            }
        }

        startCountdown(startDate, endDate);
    }

    private void startCountdown(long startDate, long endDate) {
        // Removing the pending tick first keeps a single rescheduling loop; without it, each call
        // to updateUI would add another parallel update loop.
        if (countdownRunnable != null) {
            handler.removeCallbacks(countdownRunnable);
        }

        countdownRunnable = new Runnable() {
            @Override
            public void run() {
                // Time left is recomputed from the wall clock on every tick, so the display stays
                // correct even when a post runs late.
                long now = System.currentTimeMillis();
                long totalDuration = endDate - startDate;
                long timeLeftMillis = endDate - now;

                // Once expired, the display shows zeros, a red "Expired" badge and empty progress,
                // and the method returns without reposting, which ends the loop.
                if (timeLeftMillis <= 0) {
                    tvCountdownDays.setText("00");
                    tvCountdownHours.setText("00");
                    tvCountdownMinutes.setText("00");
                    tvDaysLeftBadge.setText("Expired");
                    tvDaysLeftBadge.setBackgroundResource(R.drawable.bg_premium_tag_expired);
                    tvDaysLeftBadge.setTextColor(0xFFE53935);
                    progressTimeRemaining.setProgress(0);
                    return;
                }

                // A day is 1000*60*60*24 = 86,400,000 ms, which fits in int arithmetic. Example:
                // 90,061,000 ms left gives days 1, hours 1, minutes 1, and the trailing second is
                // dropped.
                long days = timeLeftMillis / (1000 * 60 * 60 * 24);
                long hours = (timeLeftMillis % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                long minutes = (timeLeftMillis % (1000 * 60 * 60)) / (1000 * 60);

                tvCountdownDays.setText(String.format(Locale.getDefault(), "%02d", days));
                tvCountdownHours.setText(String.format(Locale.getDefault(), "%02d", hours));
                tvCountdownMinutes.setText(String.format(Locale.getDefault(), "%02d", minutes));

                tvDaysLeftBadge.setBackgroundResource(R.drawable.bg_premium_tag_active);
                tvDaysLeftBadge.setTextColor(0xFF4CAF50);
                
                // The badge uses the largest non-zero unit: 2 days 5 hours reads "2 Days Left", 0
                // days 3 hours reads "3 Hours Left", and under an hour shows minutes, including "0
                // Mins Left" in the final minute.
                if (days > 0) {
                    tvDaysLeftBadge.setText(days + " Days Left");
                } else if (hours > 0) {
                    tvDaysLeftBadge.setText(hours + " Hours Left");
                } else {
                    tvDaysLeftBadge.setText(minutes + " Mins Left");
                }

                // Progress is the percentage of the plan still remaining. Example: a 30-day plan
                // with 15 days left gives 15*100/30 = 50. A zero or negative total is routed to 0
                // so the division never runs on it.
                if (totalDuration > 0) {
                    int progress = (int) ((timeLeftMillis * 100) / totalDuration);
                    progressTimeRemaining.setProgress(progress);
                } else {
                    progressTimeRemaining.setProgress(0);
                }

                // `this` is the anonymous Runnable, so the tick reposts itself. The ten-second
                // period means the minute digits lag at most about ten seconds.
                handler.postDelayed(this, 10000); // 10 seconds update for minute precision
            }
        };

        // The first tick is queued rather than run inline, so it executes on the handler's looper
        // like every later tick.
        handler.post(countdownRunnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the pending tick stops view updates after the activity is gone and drops the
        // queue's reference to this activity.
        if (handler != null && countdownRunnable != null) {
            handler.removeCallbacks(countdownRunnable);
        }
    }
}
