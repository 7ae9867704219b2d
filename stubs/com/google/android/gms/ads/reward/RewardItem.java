// Stand-in for Google Mobile Ads, which no registry here serves: no ad is shown.
package com.google.android.gms.ads.reward;

/** What a watched video earns. */
public class RewardItem {
}
