package free.tube.premium.videoder.adsmanager.admob;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Lazily created process-wide singleton kept in a static field; the retry counter, cap and
 * listener fields are not read by the methods here.
 */
public class AdMobInterstitialAd {
    private static AdMobInterstitialAd mInstance = null;
    private InterstitialAd mInterstitialAd;
    private int retryAttempt;
    private AdMobInterstitialAd.AdClosedListener mAdClosedListener;

    private static final int INTERSTITIAL_CAP_DEFAULT = 5;

//    Method to get an instance of this class
    public static AdMobInterstitialAd getInstance() {
        if (mInstance == null) {
            mInstance = new AdMobInterstitialAd();
        }
        return mInstance;
    }

//    Loading does nothing and showing reports the ad as closed right away
    public void init(@NonNull Context context) {
        loadInterstitialAd(context);
    }
    /**
     * The listener runs synchronously before this method returns, so callers see the close event
     * immediately; a null listener is ignored.
     */
    public void showInterstitialAd(@NonNull Activity activity,
                                   AdMobInterstitialAd.AdClosedListener adClosedListener
    ) {
        if(adClosedListener!=null){
            adClosedListener.onAdClosed();
        }
    }
    private void loadInterstitialAd(Context context) {
    }

//    Interface for ad closed event
    public interface AdClosedListener {
        void onAdClosed();
    }
}
