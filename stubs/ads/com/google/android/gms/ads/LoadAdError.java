// Stand-in for Google Mobile Ads' com.google.android.gms.ads.LoadAdError: the ads stand-in fails every load with
// one, as for "no fill".
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
