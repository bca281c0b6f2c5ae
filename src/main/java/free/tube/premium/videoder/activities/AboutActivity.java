/*
 * Shows the About screen, fills in the version label and wires its buttons. The buttons go back,
 * open the privacy policy in TosActivity, and launch the website, an email draft and a social
 * profile in outside apps. Each view is null-checked, so a layout without one of the buttons still
 * works. Each outside-app launch catches and drops any exception, so a tap with no handling app
 * does nothing.
 */
package free.tube.premium.videoder.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.base.BaseActivity;
import free.tube.premium.videoder.util.ThemeHelper;

public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so that the inflated
        // views use it.
        setTheme(ThemeHelper.getSettingsThemeStyle(this));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);
        
        initViews();
        initListeners();
    }

    private void initViews() {
        TextView tvVersion = findViewById(R.id.tv_version);
        if (tvVersion != null) {
            // Fixed version string, so the label reads "Version 1.0.0" whatever the build.
            String versionName = "1.0.0";
            tvVersion.setText(String.format("Version %s", versionName));
        }
    }

    private void initListeners() {
        ImageView ivBack = findViewById(R.id.btn_back);
        if (ivBack != null) {
            ivBack.setOnClickListener(v -> onBackPressed());
        }

        LinearLayout btnMission = findViewById(R.id.btn_mission);
        LinearLayout btnWhy = findViewById(R.id.btn_why);
        LinearLayout btnPrivacy = findViewById(R.id.btn_privacy);
        if (btnPrivacy != null) {
            btnPrivacy.setOnClickListener(v -> {
                // TosActivity reads the title and page URL from extras keyed by the names of its
                // Extra enum.
                Intent intent = new Intent(this, TosActivity.class);
                intent.putExtra(TosActivity.Extra.TITLE.name(), getString(R.string.privacy_policy));
                intent.putExtra(TosActivity.Extra.URL.name(), "https://appassets.androidplatform.net/assets/privacy.html");
                startActivity(intent);
            });
        }
        LinearLayout btnWebsite = findViewById(R.id.btn_website);
        if (btnWebsite != null) {
            btnWebsite.setOnClickListener(v -> {
                // startActivity throws ActivityNotFoundException when no installed app can open
                // the link; the catch turns that into a no-op.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-site.example"));
                    startActivity(intent);
                } catch (Exception ignored) {}
            });
        }

        LinearLayout btnEmail = findViewById(R.id.btn_email);
        if (btnEmail != null) {
            btnEmail.setOnClickListener(v -> {
                try {
                    // ACTION_SENDTO with mailto data limits the chooser to email apps.
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:support@app-site.example"));
                    startActivity(intent);
                } catch (Exception ignored) {}
            });
        }

        LinearLayout btnInstagram = findViewById(R.id.btn_instagram);
        if (btnInstagram != null) {
            btnInstagram.setOnClickListener(v -> {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/sample_profile"));
                    startActivity(intent);
                } catch (Exception ignored) {}
            });
        }
    }
}
