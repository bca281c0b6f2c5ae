// Stand-in for Google Mobile Ads' com.google.android.gms.ads.interstitial.InterstitialAd (the app only
// declares fields of this type; the ads stand-in never makes one).
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAd {
}
