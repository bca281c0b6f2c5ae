// Stand-in for Google Mobile Ads' com.google.android.gms.ads.LoadAdError. The ads stand-in answers every
// load with noFill(): code 3, "No fill.".
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The answer of the stand-in to every load: no ad to show. */
    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }
}
