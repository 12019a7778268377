/*
 * Subscription purchase screen. It shows price and close controls according to a stored "testsub"
 * value, wires the buy button, and binds a billing helper to the store's billing service. Setup
 * runs inline in onCreate. The bind result reaches SetupFinishedListener through
 * BillingServiceConnection, or the listener gets code 3 directly when no service answers. Results
 * return through the two listener fields, and onDestroy unbinds and clears the helper.
 */
package com.beldatix.dailly.horoscopes.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.billing.iab.play.listener.BuyClickListener;
import app.billing.iab.play.listener.SetupFinishedListener;
import app.billing.iab.play.util.BillingHelper;
import app.billing.iab.play.util.BillingResponse;
import app.billing.iab.play.util.BillingServiceConnection;
import app.billing.iab.play.util.Inventory;
import app.billing.iab.play.util.PurchaseInfo;

import com.beldatix.dailly.horoscopes.BirthSelect;
import com.beldatix.dailly.horoscopes.R;

public class ActivitySub extends Activity {

    /**
     * Stays null until onCreate assigns it, and purchaseListener writes through it.
     */
    public SharedPreferences preferences = null;

    public String licenseKey = "BASE64_PUBLIC_KEY_PLACEHOLDER";
    public String logTag = "BuyIAP";
    public BillingHelper billingHelper;
    public boolean setupRunning = false;
    /**
     * Set by queryListener when the inventory already holds the subscription. The buy button is
     * enabled only while it is false.
     */
    public boolean purchasePending = false;
    public Button buyButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        final TextView priceText = (TextView) findViewById(R.id.textprice);
        ImageView close = (ImageView) findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // A missing "testsub" defaults to empty, so neither branch runs. A value containing "a"
        // hides the price and shows close, "b" only shows close, and a value with both letters
        // applies both.
        if (preferences.getString("testsub", "").contains("a")) {
            priceText.setVisibility(View.GONE);
            close.setVisibility(View.VISIBLE);
        }
        if (preferences.getString("testsub", "").contains("b")) {
            close.setVisibility(View.VISIBLE);
        }

        this.buyButton = (Button)findViewById(R.id.btn_buy_subscription);
        this.buyButton.setOnClickListener(new BuyClickListener(this));
        this.billingHelper =  new BillingHelper(this, licenseKey);
        this.billingHelper.checkNotDisposed();
        // Set before setup, so the setup and dispose messages below are logged.
        this.billingHelper.debugLogging = true;

        // Bind to the Play Store billing service; the setup listener is told when it is missing.
        BillingHelper helper = billingHelper;
        SetupFinishedListener setupListener = new SetupFinishedListener(this);
        helper.checkNotDisposed();
        // A helper can be set up only once. A second attempt throws instead of binding again.
        if (helper.setupDone) {
            throw new IllegalStateException("IAB helper is already set up.");
        }
        if (helper.debugLogging) {
            Log.d(helper.debugTag, "Starting in-app billing setup.");
        }
        helper.serviceConnection = new BillingServiceConnection(helper, setupListener);
        // The intent is limited to the store app's package, because recent Android versions reject
        // implicit intents in bindService.
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        // Binding is attempted only when some service answers the intent. Otherwise setupListener
        // gets code 3 immediately, during onCreate, and no bind happens.
        if (!helper.context.getPackageManager().queryIntentServices(intent, 0).isEmpty()) {
            helper.context.bindService(intent, helper.serviceConnection, Context.BIND_AUTO_CREATE);
        } else {
            setupListener.onSetupFinished(new BillingResponse(3, "Billing service unavailable on device."));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BillingHelper helper = billingHelper;
        if (helper != null) {
            if (helper.debugLogging) {
                Log.d(helper.debugTag, "Disposing.");
            }
            // Clears setupDone first and unbinds only when both a connection and a context exist.
            // It then marks the helper disposed and drops its references.
            helper.setupDone = false;
            if (helper.serviceConnection != null) {
                if (helper.debugLogging) {
                    Log.d(helper.debugTag, "Unbinding from service.");
                }
                Context context = helper.context;
                if (context != null) {
                    context.unbindService(helper.serviceConnection);
                }
            }
            helper.disposed = true;
            helper.context = null;
            helper.serviceConnection = null;
            helper.billingService = null;
            helper.purchaseListener = null;
        }
        billingHelper = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == RESULT_OK) {
            billingHelper.handleActivityResult(requestCode, resultCode, data);
        } else if  (requestCode == 10 && resultCode == 0){
            billingHelper.handleActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 10)
            billingHelper.handleActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * A non-zero responseCode is logged and ignored. On success, only the subscription id
     * (compared ignoring case) stores adpurchased as 1 and replaces this screen with BirthSelect.
     * Any other product changes nothing.
     */
    public BillingHelper.PurchaseFinishedListener purchaseListener = new BillingHelper.PurchaseFinishedListener() {
        @Override
        public void onPurchaseFinished(BillingResponse result, PurchaseInfo purchase) {
            if (result.responseCode != 0) {
                Log.d(logTag, "Error purchasing: " + result);
                return;
            }
            if (purchase.productId.equalsIgnoreCase("com.beldatix.dailly.horoscopes.sub")) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("adpurchased", 1);
                editor.apply();
                Intent intent = new Intent(ActivitySub.this, BirthSelect.class);
                startActivity(intent);
                finish();
            }
        }
    };

    /**
     * A failed query leaves the button unchanged. Otherwise, a non-null purchase for the
     * subscription id disables the button, and its absence enables the button.
     */
    public BillingHelper.QueryInventoryListener queryListener = new BillingHelper.QueryInventoryListener() {
        @Override
        public void onQueryInventoryFinished(BillingResponse result, Inventory inventory) {

            if ( result.responseCode != 0 ) return;
            purchasePending = ( null != inventory.getPurchase("com.beldatix.dailly.horoscopes.sub"));
            buyButton.setEnabled(!purchasePending);
        }
    };


}
