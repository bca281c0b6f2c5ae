// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdError (the app reads nothing from it).
package com.google.android.gms.ads;

public class AdError {
}
