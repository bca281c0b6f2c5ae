// Stand-in for Google Mobile Ads' com.google.android.gms.ads.rewarded.RewardItem (the app never reads
// the reward, and the ads stand-in never grants one).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
