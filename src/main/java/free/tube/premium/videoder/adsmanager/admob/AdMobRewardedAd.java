/*
 * Keeps one shared rewarded ad preloaded and shows it on request. init starts a load: a failed
 * load schedules its own retry after a growing delay, and a successful one stores the ad and
 * resets the retry count. Each show path installs a full-screen callback that clears the stored
 * ad, notifies the caller and starts loading the next ad, so at most one ad is held at a time. A
 * show call made with nothing loaded reports back at once instead of waiting.
 */
package free.tube.premium.videoder.adsmanager.admob;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.concurrent.TimeUnit;

public class AdMobRewardedAd {
    private static AdMobRewardedAd mInstance = null;
    /**
     * Null until a load succeeds, and null again once a show is dismissed or fails to start;
     * isAdLoaded reads it directly.
     */
    private RewardedAd mRewardedAd;
    /**
     * Number of consecutive failed loads, used as the backoff exponent and reset to zero when a
     * load succeeds.
     */
    private int retryAttempt;
    /**
     * Set by the reward listener during a show and read when that ad is dismissed; reset at the
     * start of each rewarded show.
     */
    private boolean isRewardedEarned = false;

//    Method to get instance of this class
    public static AdMobRewardedAd getInstance(){
        if (mInstance == null){
            mInstance =new AdMobRewardedAd();
        }
        return mInstance;
    }
    
//    Starts loading the first ad
    public void init(@NonNull Context context){
        loadRewardedVideoAd(context);
    }
    
//    This method checks the ad is loaded or not
    public boolean isAdLoaded(){
        return mRewardedAd!=null;
    }

//    Load rewarded ad, retrying with exponential backoff on failure
    private void loadRewardedVideoAd(@NonNull Context context){
        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(context, AdsConfigManager.getRewardedAdId(context), adRequest, new RewardedAdLoadCallback(){
//            if ad load failed, create delay and recreate ad object after delay
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mRewardedAd = null;
                retryAttempt++;
                // The delay doubles with each failure and is capped at 2^6 seconds: attempts 1, 2
                // and 3 wait 2, 4 and 8 seconds, and attempt 6 or later waits 64 seconds.
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

                new Handler(Looper.getMainLooper()).postDelayed(
                        ()-> loadRewardedVideoAd(context), delayMillis
                );
            }

            // if ad loaded, set loaded ad as our ad object
            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd){
                mRewardedAd = rewardedAd;
                retryAttempt=0;
            }
        });
    }

    //    Show the ad without reward handling
    public void showRewardedVideoAd(@NonNull Activity activity, AdClosedListener adClosedListener) {
        // When ads are switched off, the caller continues at once, as if the ad had already
        // closed.
        if (!AdMobConfig.ENABLE_ADS) {
            if (adClosedListener != null) adClosedListener.onAdClosed();
            return;
        }

        if (mRewardedAd == null) {
            if (adClosedListener != null) adClosedListener.onAdClosed();
            return;
        }

        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                mRewardedAd = null;
                if (adClosedListener != null) adClosedListener.onAdClosed();
                loadRewardedVideoAd(activity);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                mRewardedAd = null;
                if (adClosedListener != null) adClosedListener.onAdClosed();
                loadRewardedVideoAd(activity);
            }
        });

        // show requires a reward listener, but any reward is dropped here; callers of this
        // overload only learn that the ad has ended.
        mRewardedAd.show(activity, rewardItem -> {
            // Reward is ignored here
        });
    }
    
//    Show rewarded ad and give reward to user
    public void showRewardedVideoAd(@NonNull Activity activity, RewardCallback rewardCallback) {
        if (mRewardedAd == null) {
            if (rewardCallback != null) rewardCallback.onAdDismissed(false);
            return;
        }
        // Cleared for each show so that a reward earned on an earlier ad cannot leak into this
        // dismissal's result.
        isRewardedEarned = false;

        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                mRewardedAd = null;
                if (rewardCallback != null) {
                    rewardCallback.onAdDismissed(isRewardedEarned);
                }
                loadRewardedVideoAd(activity);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                mRewardedAd = null;
                if (rewardCallback != null) {
                    rewardCallback.onAdDismissed(false);
                }
                loadRewardedVideoAd(activity);
            }
        });

        // onRewardEarned fires from this listener before the dismissal, which then reports true; a
        // failure to show always reports false.
        mRewardedAd.show(activity, rewardItem -> {
            isRewardedEarned = true;
            if (rewardCallback != null) {
                rewardCallback.onRewardEarned();
            }
        });
    }

//    Interface to deliver reward to user
    public interface RewardCallback {
        void onRewardEarned();
        void onAdDismissed(boolean rewarded);
    }
    
//    Interface to confirm ad is closed
    public interface AdClosedListener {
        void onAdClosed();
    }
}
