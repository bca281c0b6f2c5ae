// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdView (banner). No ad service can be had
// here: loadAd answers "no fill" through the AdListener, posted to the main looper; nothing is drawn.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    /** No banner is drawn, so the size changes nothing. */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError());
            }
        });
    }

    /** No ad is shown, so there is nothing to pause or resume. */
    public void pause() {
    }

    public void resume() {
    }

    /** After destroy the view reports nothing more. */
    public void destroy() {
        destroyed = true;
    }
}
