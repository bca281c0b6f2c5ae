// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdSize (the stand-in draws no banner, so it keeps no size).
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
