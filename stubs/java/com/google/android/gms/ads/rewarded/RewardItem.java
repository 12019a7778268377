// Stand-in for the ad SDK's reward item: a type and an amount.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
    public String type;
    public int amount;

    public RewardItem(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }
}
