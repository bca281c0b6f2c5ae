// Stand-in for Google Mobile Ads' com.google.android.gms.ads.FullScreenContentCallback (callbacks the app
// overrides; the ads stand-in never shows an ad, so it never calls them).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
