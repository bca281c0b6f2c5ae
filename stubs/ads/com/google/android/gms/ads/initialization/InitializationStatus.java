// Stand-in for Google Mobile Ads' com.google.android.gms.ads.initialization.InitializationStatus (the app
// does not read it; the stand-in has no ad network adapters to report on).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
