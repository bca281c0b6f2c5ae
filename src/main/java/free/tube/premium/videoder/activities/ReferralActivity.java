/*
 * Shows the user's own referral code for sharing or copying, plus a card for redeeming someone
 * else's code. ButterKnife.bind, through the generated binding class, injects the views and wires
 * the click handlers. onCreate then starts two ReferralManager requests: one loads or creates the
 * user's code into currentReferralCode, and the other decides whether the redeem card is shown.
 * Share and copy read currentReferralCode, so they do nothing useful until the load callback has
 * set it. A successful redeem reruns the status check so the card can hide.
 */
package free.tube.premium.videoder.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.base.BaseActivity;
import free.tube.premium.videoder.util.ReferralManager;
import free.tube.premium.videoder.util.ThemeHelper;

public class ReferralActivity extends BaseActivity {

    /**
     * The bound fields are package-private because the generated binding class assigns them
     * directly.
     */
    @BindView(R.id.default_toolbar)
    Toolbar toolbar;

    @BindView(R.id.referral_title)
    TextView referralTitle;

    @BindView(R.id.referral_subtitle)
    TextView referralSubtitle;

    @BindView(R.id.referral_code_text)
    TextView referralCodeText;

    @BindView(R.id.redeem_code_edit_text)
    TextInputEditText redeemCodeEditText;

    @BindView(R.id.redeem_card)
    View redeemCard;

    /**
     * Assigned only when ensureReferralCodeExists delivers a non-null code. It stays null before
     * that and after a failure, and the share and copy handlers check for that.
     */
    private String currentReferralCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(ThemeHelper.getSettingsThemeStyle(this));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral);

        // Binding must follow setContentView so the views exist, and precede every method below
        // that reads the fields.
        ButterKnife.bind(this);
        initToolbar();
        loadReferralCode();
        checkReferralStatus();

        setupTitleTexts();
    }

    private void setupTitleTexts() {
        if (referralTitle != null) {
            // The font tag colors the highlighted word, and "&amp;" renders as "&".
            referralTitle.setText(Html.fromHtml("Refer &amp; <font color='#FFE50914'>Earn</font>"));
        }
        if (referralSubtitle != null) {
            referralSubtitle.setText(Html.fromHtml("Invite your friends to ViewTube Pro and enjoy <font color='#FFE50914'>1 Month Free</font> Subscription together!"));
        }
    }

    private void checkReferralStatus() {
        // Users who are already referred have the redeem card hidden. On an error the card is
        // shown, so a failed lookup still leaves redeeming available.
        ReferralManager.getInstance().checkIfReferred(this, new ReferralManager.DataCallback<Boolean>() {
            @Override
            public void onData(Boolean isReferred) {
                if (isReferred) {
                    redeemCard.setVisibility(View.GONE);
                } else {
                    redeemCard.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String error) {
                redeemCard.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // The toolbar's up arrow behaves like the system back action.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    private void loadReferralCode() {
        ReferralManager.getInstance().ensureReferralCodeExists(this, new ReferralManager.DataCallback<String>() {
            @Override
            public void onData(String code) {
                // A null code or an error shows "ERROR" but leaves currentReferralCode unset, so
                // sharing keeps asking the user to wait.
                if (code != null) {
                    currentReferralCode = code;
                    referralCodeText.setText(code);
                } else {
                    referralCodeText.setText("ERROR");
                }
            }

            @Override
            public void onError(String error) {
                referralCodeText.setText("ERROR");
                Toast.makeText(ReferralActivity.this, "Failed to load code: " + error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.share_button)
    void onShareClicked() {
        if (currentReferralCode == null) {
            Toast.makeText(this, "Please wait for code to load...", Toast.LENGTH_SHORT).show();
            return;
        }

        // The share text embeds the code and a store link built from this app's package name.
        String shareText = "Hey! Use my referral code " + currentReferralCode + 
                " to get 1 Month Free Subscription on ViewTube! Download app now: https://play.google.com/store/apps/details?id=" + getPackageName();

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "ViewTube Referral");
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        
        startActivity(Intent.createChooser(sendIntent, "Share via"));
    }

    @OnClick({R.id.btn_copy, R.id.referral_code_text})
    void onReferralCodeClicked() {
        // Only a real code is copied; null and the placeholder strings are skipped silently.
        if (currentReferralCode != null && !currentReferralCode.equals("LOADING...") && !currentReferralCode.equals("ERROR")) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("ViewTube Referral Code", currentReferralCode);
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
                Toast.makeText(this, "Referral code copied to clipboard!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick(R.id.redeem_button)
    void onRedeemClicked() {
        // getText can be null, and trimming means a whitespace-only entry counts as empty.
        String code = redeemCodeEditText.getText() != null ? redeemCodeEditText.getText().toString().trim() : "";
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "Please enter a referral code.", Toast.LENGTH_SHORT).show();
            return;
        }

        Toast.makeText(this, "Verifying referral code...", Toast.LENGTH_SHORT).show();
        // On success the field is cleared and the status rechecked so the redeem card hides. On
        // error the typed code is kept so the user can correct it.
        ReferralManager.getInstance().processReferral(this, code, new ReferralManager.ReferralCallback() {
            @Override
            public void onSuccess(String message) {
                Toast.makeText(ReferralActivity.this, message, Toast.LENGTH_LONG).show();
                redeemCodeEditText.setText("");
                checkReferralStatus();
            }

            @Override
            public void onError(String error) {
                Toast.makeText(ReferralActivity.this, "Error: " + error, Toast.LENGTH_LONG).show();
            }
        });
    }
}
