// Stand-in for Google Mobile Ads' com.google.android.gms.ads.nativead.NativeAd: the texts a native ad
// view shows. The ads stand-in answers every load with "no fill", so no NativeAd is ever made.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getAdvertiser();

    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
