// Stand-in for play-services-ads' RewardItem: the reward a watched ad grants.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
