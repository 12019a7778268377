/*
 * On a tap, starts the subscription purchase flow through the screen's billing helper.
 */
package app.billing.iab.play.listener;

import android.view.View;

import com.beldatix.dailly.horoscopes.activity.ActivitySub;

/**
 * The buy button: starts the subscription purchase flow.
 */
public class BuyClickListener implements View.OnClickListener {

    public ActivitySub activity;

    public BuyClickListener(ActivitySub activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The result must come back under request code 10, which the helper compares with its
        // pending code before handling it.
        activity.billingHelper.launchSubscriptionPurchaseFlow(activity, "com.beldatix.dailly.horoscopes.sub", 10, activity.purchaseListener);
    }
}
