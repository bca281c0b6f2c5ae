package free.tube.premium.videoder.adsmanager.admob;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import free.tube.premium.videoder.util.SharedPrefsHelper;

/**
 * Whether ads show, from the premium cache, and the banner shown in a container.
 */
public class AdMobConfig {
    /** Ads show unless the cached premium expiry is still ahead; see {@link #updateAdsState}. */
    public static boolean ENABLE_ADS = true;

    public static void updateAdsState(Context context) {
        long expiry = SharedPrefsHelper.getLongPrefs(context, "premium_expiry_timestamp", 0L);
        ENABLE_ADS = System.currentTimeMillis() > expiry;
    }

    /**
     * Loads a banner with the configured banner id into the container when ads are on. The
     * container is hidden while ads are off and when the load fails.
     */
    public static void showBannerAd(Context context, FrameLayout container) {
        if (container == null) {
            return;
        }
        destroy(container);
        if (!ENABLE_ADS) {
            container.setVisibility(View.GONE);
            return;
        }
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AdsConfigManager.getBannerAdId(context));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                container.setVisibility(View.GONE);
            }
        });
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void pause(FrameLayout container) {
        AdView adView = findAdView(container);
        if (adView != null) {
            adView.pause();
        }
    }

    public static void resume(FrameLayout container) {
        AdView adView = findAdView(container);
        if (adView != null) {
            adView.resume();
        }
    }

    /** Destroys the banner and removes it from the container. */
    public static void destroy(FrameLayout container) {
        AdView adView = findAdView(container);
        if (adView != null) {
            adView.destroy();
            container.removeView(adView);
        }
    }

    private static AdView findAdView(FrameLayout container) {
        if (container == null) {
            return null;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof AdView) {
                return (AdView) container.getChildAt(i);
            }
        }
        return null;
    }
}
