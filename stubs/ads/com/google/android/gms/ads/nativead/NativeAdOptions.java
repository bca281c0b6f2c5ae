// Stand-in for Google Mobile Ads' com.google.android.gms.ads.nativead.NativeAdOptions (the app sets none).
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {
    private NativeAdOptions() {
    }

    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
