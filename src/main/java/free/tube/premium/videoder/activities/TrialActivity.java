/*
 * Shows a trial offer screen. The close button and the ads card lead to MainActivity, and the
 * subscribe button and card lead to SubscriptionActivity. The claim button asks
 * SubscriptionManager to create a trial for this device's id. On success, the returned end date
 * and subscription type are saved to shared preferences before moving on. On error, the button is
 * re-enabled so the user can try again. Every exit path also finishes this activity.
 */
package free.tube.premium.videoder.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.models.SubscriptionData;
import free.tube.premium.videoder.util.SharedPrefsHelper;
import free.tube.premium.videoder.util.SubscriptionManager;

public class TrialActivity  extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trial);
        
        ImageButton btnClose = findViewById(R.id.btn_close_trial);
        Button btnClaimTrial = findViewById(R.id.btn_claim_free_trial);
        RelativeLayout layoutAdsCard = findViewById(R.id.layout_ads_card);
        RelativeLayout layoutSubscribeCard = findViewById(R.id.layout_subscribe_card);
        Button btnSubscribeNow = findViewById(R.id.btn_subscribe_now);

        btnClose.setOnClickListener(v -> proceedToMainActivity());
        
        layoutAdsCard.setOnClickListener(v -> proceedToMainActivity());

        btnSubscribeNow.setOnClickListener(v -> proceedToSubscriptionActivity());
        
        layoutSubscribeCard.setOnClickListener(v -> proceedToSubscriptionActivity());

        btnClaimTrial.setOnClickListener(v -> {
            // Disabled before the request so repeated taps cannot start a second trial claim while
            // one is pending; only the error path turns it back on.
            btnClaimTrial.setEnabled(false);
            btnClaimTrial.setText("CLAIMING...");

            String deviceId = SubscriptionManager.getInstance().getDeviceId(this);
            
            SubscriptionManager.getInstance().createTrialSubscription(deviceId, new SubscriptionManager.SubscriptionCallback() {
                @Override
                public void onSubscriptionLoaded(SubscriptionData data) {
                    // Trial successful
                    SharedPrefsHelper.setLongPrefs(TrialActivity.this, "premium_expiry_timestamp", data.getEndDate());
                    SharedPrefsHelper.setStringPrefs(TrialActivity.this, "premium_subscription_type", data.getSubscriptionType());
                    // The callback may arrive off the main thread, so the toast and navigation are
                    // posted to it; the expiry and type preferences above are already written
                    // before MainActivity starts.
                    runOnUiThread(() -> {
                        Toast.makeText(TrialActivity.this, "7 Days Free Trial Activated!", Toast.LENGTH_LONG).show();
                        proceedToMainActivity();
                    });
                }

                @Override
                public void onNoSubscriptionFound() {
                }

                @Override
                public void onError(Exception e) {
                    // Restores the button's enabled state and original label and shows the
                    // exception message, leaving the user on this screen to retry.
                    runOnUiThread(() -> {
                        btnClaimTrial.setEnabled(true);
                        btnClaimTrial.setText("CLAIM 7 DAYS FREE TRIAL");
                        Toast.makeText(TrialActivity.this, "Failed to claim trial: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    });
                }
            });
        });
    }

    /**
     * Starting the next screen and then calling finish removes this one from the back stack, so
     * pressing Back from MainActivity does not reopen the offer.
     */
    private void proceedToMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void proceedToSubscriptionActivity() {
        Intent intent = new Intent(this, SubscriptionActivity.class);
        startActivity(intent);
        finish();
    }
}
