// Stand-in for Google Mobile Ads' com.google.android.gms.ads.appopen.AppOpenAd (the app only declares a
// field of this type; the ads stand-in never makes one).
package com.google.android.gms.ads.appopen;

public abstract class AppOpenAd {
}
