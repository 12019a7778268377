// Stand-in for the ad SDK's rewarded-ad show callback.
package com.google.android.gms.ads.rewarded;

public interface RewardedAdCallback {

    void onRewardedAdClosed();

    void onUserEarnedReward(RewardItem rewardItem);

    void onRewardedAdOpened();

    void onRewardedAdFailedToShow(int errorCode);
}
