/*
 * Entry screen that keeps the system splash visible while it runs setup and picks the next screen.
 * onCreate installs the splash, fires a background visitor-data request, checks connectivity,
 * initializes the extractor with the preferred localization and country, and stores the country
 * and language codes. When online, possibly after retries through a dialog, onAppReady lets App
 * show an ad first and then asks SubscriptionManager for status. A first launch goes to
 * TrialActivity, an active subscription to MainActivity, and anything else to
 * SubscriptionActivity; each route finishes this activity.
 */
package free.tube.premium.videoder.activities;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.core.splashscreen.SplashScreen;

import com.grack.nanojson.JsonArray;
import com.grack.nanojson.JsonObject;

import free.tube.premium.videoder.App;
import free.tube.premium.videoder.R;
import free.tube.premium.videoder.base.BaseActivity;
import free.tube.premium.videoder.models.SubscriptionData;
import free.tube.premium.videoder.retrofit.ExtractorUtils;
import free.tube.premium.videoder.util.AppUtils;
import free.tube.premium.videoder.util.Localization;
import free.tube.premium.videoder.util.SubscriptionManager;
import free.tube.premium.videoder.util.ThemeHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.schabi.newpipe.extractor.NewPipe;

public class SplashActivity extends BaseActivity {

    @Override
   protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before installSplashScreen and super.onCreate so both use it.
        setTheme(ThemeHelper.getSettingsThemeStyle(this));

        // 1. Install splash screen
        SplashScreen splashScreen = SplashScreen.installSplashScreen(this);

        // 2. Call super.onCreate to complete standard AppCompat initializations
        super.onCreate(savedInstanceState);

        // 3. Keep the splash screen on-screen until this activity finishes
        splashScreen.setKeepOnScreenCondition(() -> true);

        // The visitor-data request runs independently, and its outcome never gates navigation.
        getVisitorData();

        // 4. Check connectivity and continue to the next screen
        checkInternetAndProceed();

        // Reinitializes with the existing downloader and changes only the localization and the
        // content country.
        NewPipe.init(
            NewPipe.getDownloader(),
            Localization.getPreferredLocalization(this),
            Localization.getPreferredContentCountry(this)
        );

        // 5. Store country and language codes
        AppUtils.setCountryAndLanguageCode(this);
    }

    private void checkInternetAndProceed() {
        if (AppUtils.isOnline(this)) {
            onAppReady();
        } else {
            showNoInternetDialog();
        }
    }

    private void showNoInternetDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.network_error)
                .setMessage(R.string.no_network)
                .setCancelable(false)
                .setPositiveButton(R.string.retry, (di, i) -> {
                    // Retry checks again. If still offline it dismisses and builds a fresh dialog;
                    // the dialog is not cancelable, so only its two buttons leave it, and Close
                    // finishes the activity.
                    if (AppUtils.isOnline(this)) {
                        di.dismiss();
                        onAppReady();
                    } else {
                        di.dismiss();
                        showNoInternetDialog();
                    }
                })
                .setNegativeButton(R.string.close, (di, i) -> {
                    di.dismiss();
                    finish();
                })
                .create();

        // Button colors are set in the show listener because the dialog's buttons exist only once
        // it is shown.
        dialog.setOnShowListener(di -> {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
        });

        dialog.show();
    }

    private void onAppReady() {
        Application app = getApplication();
        // When the application is App, navigation waits for the ad callback; any other Application
        // class goes straight on.
        if (app instanceof App) {
            ((App) app).showAdIfAvailable(this, () -> {
                checkSubscriptionAndNavigate();
            });
        } else {
            checkSubscriptionAndNavigate();
        }
    }

    private void checkSubscriptionAndNavigate() {
        // Three outcomes: onFirstLaunch leads to the trial screen, active leads to the main
        // screen, and inactive leads to the subscription screen.
        SubscriptionManager.getInstance().checkSubscriptionStatus(SplashActivity.this, new SubscriptionManager.SubscriptionStatusCallback() {
            @Override
            public void onStatusChecked(boolean isActive, boolean isTrial, boolean isPaid, SubscriptionData data) {
                if (isActive) {
                    startMainActivity();
                } else {
                    startSubscriptionActivity();
                }
            }

            @Override
            public void onFirstLaunch() {
                startTrialActivity();
            }
        });
    }

    private void startTrialActivity() {
        Intent intent = new Intent(this, TrialActivity.class);
        startActivity(intent);
        // Finishing the splash means back navigation does not return to it; the other two start
        // methods do the same.
        finish();
    }

    private void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void startSubscriptionActivity() {
        Intent intent = new Intent(this, SubscriptionActivity.class);
        startActivity(intent);
        finish();
    }

    private void getVisitorData() {
        // The request runs on the io scheduler, and the result is handled on the main thread.
        Single.fromCallable(() -> {
            String url = "https://www.youtube.com/youtubei/v1/guide?prettyPrint=false";
            return ExtractorUtils.getJsonPostResponseDefault(url, Localization.getPreferredLocalization(this));
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            json -> {
                // Walks responseContext.serviceTrackingParams for the GFEEDBACK entry, then that
                // entry's params for the visitor_data key, and stores its value through
                // ExtractorUtils, returning at the first match.
                JsonArray serviceTrackingParams = json.getObject("responseContext").getArray("serviceTrackingParams");
                if (serviceTrackingParams != null) {
                    for (int i = 0; i < serviceTrackingParams.size(); i++) {
                        JsonObject service = serviceTrackingParams.getObject(i);
                        if ("GFEEDBACK".equals(service.getString("service"))) {
                            JsonArray params = service.getArray("params");
                            if (params != null) {
                                for (int j = 0; j < params.size(); j++) {
                                    JsonObject param = params.getObject(j);
                                    if ("visitor_data".equals(param.getString("key"))) {
                                        ExtractorUtils.setVisitorData(param.getString("value"));
                                        // success
                                        return;
                                    }
                                }
                            }
                            // Only the first GFEEDBACK entry is searched; if its params lack
                            // visitor_data, the search stops without storing anything, as it does
                            // when any error is ignored.
                            break;
                        }
                    }
                }
            },
            throwable -> {
                // Ignore errors
            }
        );
    }
}
