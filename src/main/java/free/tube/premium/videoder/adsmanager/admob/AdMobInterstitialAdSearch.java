package free.tube.premium.videoder.adsmanager.admob;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Lazily created process-wide singleton for the search flow, kept in a static field; the retry
 * counter, cap and listener fields are not read by the methods here.
 */
public class AdMobInterstitialAdSearch {
    private static AdMobInterstitialAdSearch mInstance = null;
    private InterstitialAd mInterstitialAd;
    private int retryAttempt;
    private AdMobInterstitialAdSearch.AdClosedListener mAdClosedListener;

    private static final int INTERSTITIAL_CAP_DEFAULT = 5;

//    Method to get an instance of this class
    public static AdMobInterstitialAdSearch getInstance() {
        if (mInstance == null) {
            mInstance = new AdMobInterstitialAdSearch();
        }
        return mInstance;
    }

//    Loading does nothing and showing reports the ad as closed right away
    public void init(@NonNull Context context) {
        loadInterstitialAd(context);
    }
    /**
     * The listener runs synchronously before this method returns, so any code after the call runs
     * after the close event; a null listener is ignored.
     */
    public void showInterstitialAd(@NonNull Activity activity,
                                   AdMobInterstitialAdSearch.AdClosedListener adClosedListener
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
