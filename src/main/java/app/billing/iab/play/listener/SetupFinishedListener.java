/*
 * Receives the outcome of billing setup: a non-zero code is only logged, while success starts the
 * owned-subscription query that reports to the screen's query listener.
 */
package app.billing.iab.play.listener;

import android.util.Log;

import app.billing.iab.play.util.BillingResponse;

import com.beldatix.dailly.horoscopes.activity.ActivitySub;

/**
 * Told when billing setup ends: on success the subscription inventory is queried.
 */
public class SetupFinishedListener {

    public ActivitySub activity;

    public SetupFinishedListener(ActivitySub activity) {
        this.activity = activity;
    }

    public void onSetupFinished(BillingResponse result) {
        if (result.responseCode != 0) {
            // Concatenating the result uses BillingResponse.toString, so the log line carries both
            // the message and the code.
            Log.d(activity.logTag, "Problem setting up In-app Billing: " + result);
            return;
        }
        activity.billingHelper.queryInventory(activity.queryListener);
    }
}
