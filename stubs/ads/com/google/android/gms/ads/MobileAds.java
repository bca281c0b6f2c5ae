// Stand-in for Google Mobile Ads' com.google.android.gms.ads.MobileAds. An ad service can't be had here:
// initialisation completes (listener posted to the main looper) and every ad load answers "no fill".
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        final InitializationStatus status = new InitializationStatus() {
        };
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
    }

    /** No ad is ever served, so a request configuration changes nothing. */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
