// Stand-in for the Play Store's in-app billing service (see the class comment).
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Stand-in for the Play Store's in-app billing service. It answers unpaid: billing is supported,
 * nothing is owned, and a buy gives the intent of a purchase screen whose answer (cancelled) a test
 * delivers. Only a test's own addPurchase call gives it a purchase to report.
 */
public class StandInBillingService extends IInAppBillingService.Stub {

    public Context context;
    public ArrayList<String> productIds = new ArrayList<>();
    public ArrayList<String> purchaseData = new ArrayList<>();
    public ArrayList<String> signatures = new ArrayList<>();

    public StandInBillingService(Context context) {
        this.context = context;
    }

    public void addPurchase(String json, String signature) throws JSONException {
        productIds.add(new JSONObject(json).getString("productId"));
        purchaseData.add(json);
        signatures.add(signature);
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return 0;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Intent purchaseScreen = new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending").putExtra("sku", sku);
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, purchaseScreen, 0));
        return bundle;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>(productIds));
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(purchaseData));
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(signatures));
        return bundle;
    }
}
