// Stand-in for the ad SDK's rewarded ad: a load succeeds at once; show() runs the callbacks
// (opened, reward, closed), after which it is no longer loaded.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {
    public String adUnitId;
    public boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback loadCallback) {
        loaded = true;
        loadCallback.onRewardedAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        loaded = false;
        callback.onRewardedAdOpened();
        callback.onUserEarnedReward(new RewardItem("reward", 1));
        callback.onRewardedAdClosed();
    }
}
