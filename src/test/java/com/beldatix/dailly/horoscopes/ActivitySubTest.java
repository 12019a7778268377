/*
 * Robolectric tests of the subscription screen. They cover setup succeeding followed by a
 * cancelled purchase, a purchase whose signature fails verification, and setup reporting
 * unavailable when no billing service is registered. Each test registers StandInBillingService or
 * sets "testsub" before open(), because the screen is built and its setup runs there.
 */
package com.beldatix.dailly.horoscopes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.android.vending.billing.StandInBillingService;
import com.beldatix.dailly.horoscopes.activity.ActivitySub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ActivitySubTest {

    /**
     * Purchase JSON for the same SKU BuyClickListener requests, so its productId matches what the
     * screen buys.
     */
    static final String PURCHASE = "{\"orderId\":\"1\",\"productId\":\"com.beldatix.dailly.horoscopes.sub\",\"purchaseToken\":\"t\"}";

    SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    ActivitySub open() {
        ActivitySub activity = Robolectric.buildActivity(ActivitySub.class).setup().get();
        // Idling the main looper lets the service binding and the setup and query callbacks run
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps buy and answers as the Play screen does. */
    static void buy(ActivitySub activity, int resultCode, Intent data) {
        activity.buyButton.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // 10 is the request code BuyClickListener passes, which BillingHelper.handleActivityResult
        // matches.
        assertEquals(10, started.requestCode);
        // receiveResult delivers the result to the activity's onActivityResult, as the Play screen
        // would.
        shadowOf(activity).receiveResult(started.intent, resultCode, data);
    }

    @Test
    public void billingSetsUpAndABuyComesBackUnpaid() {
        AppHost.registerBilling();
        prefs.edit().putString("testsub", "a").commit();
        ActivitySub activity = open();

        // With variant "a" the price text is expected to be hidden and the close button shown.
        assertEquals(View.GONE, activity.findViewById(R.id.textprice).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.close).getVisibility());
        assertTrue(activity.billingHelper.setupDone);
        assertTrue(activity.buyButton.isEnabled());

        // A cancelled result gives -1005 in the helper, so nothing is marked as purchased and the
        // screen stays open.
        buy(activity, Activity.RESULT_CANCELED, null);
        assertEquals(0, prefs.getInt("adpurchased", 0));
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPurchaseWhoseSignatureDoesNotVerifyIsRefused() throws Exception {
        StandInBillingService service = AppHost.registerBilling();
        // The service also reports this purchase as owned, but its signature does not verify, so
        // the inventory query drops it and the buy button stays enabled.
        service.addPurchase(PURCHASE, "c2lnbmF0dXJl");
        ActivitySub activity = open();
        assertTrue(activity.buyButton.isEnabled());

        Intent data = new Intent().putExtra("INAPP_PURCHASE_DATA", PURCHASE).putExtra("INAPP_DATA_SIGNATURE", "c2lnbmF0dXJl");
        // An OK result with both extras reaches verifyPurchase, which fails, so the listener gets
        // -1003 and no purchase is stored.
        buy(activity, Activity.RESULT_OK, data);
        assertEquals(0, prefs.getInt("adpurchased", 0));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutTheBillingServiceSetupReportsUnavailable() {
        prefs.edit().putString("testsub", "b").commit();
        // No billing service is registered, so setup ends with code 3, which SetupFinishedListener
        // logs through BillingResponse.toString.
        ActivitySub activity = open();

        assertFalse(activity.billingHelper.setupDone);
        assertTrue(ShadowLog.getLogsForTag(activity.logTag).get(0).msg.contains("(response: 3)"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textprice).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.close).getVisibility());
    }
}
