/*
 * Wraps the Play Store in-app billing service for subscriptions. BillingServiceConnection fills in
 * billingService and sets setupDone, and after that a screen can launch a purchase or query owned
 * purchases. A purchase takes two steps: launchSubscriptionPurchaseFlow stores the listener and
 * request code, then handleActivityResult, fed the activity result, gives that listener one
 * outcome and clears it. Purchase data on either path is accepted only if verifyPurchase checks
 * its RSA signature against base64Key. Outcomes reach listeners as a BillingResponse, where 0 is
 * success and the negative codes are the helper's own.
 */
package app.billing.iab.play.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

/**
 * Talks to the Play Store billing service for subscriptions. Purchase data counts only when its
 * signature verifies against the app's public key.
 */
public class BillingHelper {

    public Context context;
    public String base64Key;
    public boolean debugLogging = false;
    public String debugTag = "IabHelper";
    /**
     * Set only by the service connection, once subscriptions are reported supported; purchase
     * launches are refused with code 3 until then.
     */
    public boolean setupDone = false;
    public boolean disposed = false;
    public ServiceConnection serviceConnection;
    /**
     * Null until the service binds and again after it disconnects; queryInventory calls it
     * directly, so it has to follow a successful setup.
     */
    public IInAppBillingService billingService;
    /**
     * The listener of the purchase in flight, together with pendingRequestCode;
     * handleActivityResult acts only when the code matches and this is non-null, and it clears the
     * listener so that each purchase is answered once.
     */
    public PurchaseFinishedListener purchaseListener;
    public int pendingRequestCode;

    public interface PurchaseFinishedListener {
        void onPurchaseFinished(BillingResponse result, PurchaseInfo purchase);
    }

    public interface QueryInventoryListener {
        void onQueryInventoryFinished(BillingResponse result, Inventory inventory);
    }

    public BillingHelper(Context context, String base64Key) {
        this.context = context;
        this.base64Key = base64Key;
    }

    /**
     * Called first by the purchase launch and by the inventory query.
     */
    public void checkNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("IabHelper was disposed of.");
        }
    }

    /**
     * Asks the service for a subscription buy intent for the SKU and starts it for a result.
     * Failures before the Play screen opens go straight to the listener with a null purchase, and
     * the success case is answered later through handleActivityResult.
     */
    public void launchSubscriptionPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseFinishedListener listener) {
        checkNotDisposed();
        if (!setupDone) {
            listener.onPurchaseFinished(new BillingResponse(3, "Billing service unavailable on device."), null);
            return;
        }
        try {
            // API version 3, item type "subs" and an empty developer payload.
            Bundle buyIntentBundle = billingService.getBuyIntent(3, context.getPackageName(), sku, "subs", "");
            int response = buyIntentBundle.getInt("RESPONSE_CODE");
            if (response != 0) {
                listener.onPurchaseFinished(new BillingResponse(response, "Unable to buy item."), null);
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            // The listener stays pending until the result for this request code comes back.
            pendingRequestCode = requestCode;
            purchaseListener = listener;
            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (RemoteException | IntentSender.SendIntentException e) {
            // Clearing the listener stops any later activity result from reaching it a second
            // time.
            purchaseListener = null;
            listener.onPurchaseFinished(new BillingResponse(-1001, "Failed to launch purchase flow: " + e), null);
        }
    }

    /**
     * Returns false when the result does not belong to the pending purchase, so that the caller
     * can handle it elsewhere. Otherwise the listener is detached first and then given one
     * outcome, tested in this order: cancelled (-1005), non-OK or missing data (-1006), failed
     * signature (-1003), unparsable JSON (-1002), success (0).
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != pendingRequestCode || purchaseListener == null) {
            return false;
        }
        PurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onPurchaseFinished(new BillingResponse(-1005, "User cancelled."), null);
            return true;
        }
        // A null intent gives null strings here, so an OK result without data ends as -1006
        // instead of throwing.
        String purchaseData = data == null ? null : data.getStringExtra("INAPP_PURCHASE_DATA");
        String signature = data == null ? null : data.getStringExtra("INAPP_DATA_SIGNATURE");
        if (resultCode != Activity.RESULT_OK || purchaseData == null || signature == null) {
            listener.onPurchaseFinished(new BillingResponse(-1006, "Unknown purchase response."), null);
            return true;
        }
        // The signature is checked against the raw JSON string before it is parsed, so the bytes
        // that were signed are exactly the bytes received.
        if (!verifyPurchase(purchaseData, signature)) {
            listener.onPurchaseFinished(new BillingResponse(-1003, "Signature verification failed."), null);
            return true;
        }
        PurchaseInfo purchase;
        try {
            purchase = new PurchaseInfo(purchaseData, signature);
        } catch (JSONException e) {
            listener.onPurchaseFinished(new BillingResponse(-1002, "Failed to parse purchase data."), null);
            return true;
        }
        listener.onPurchaseFinished(new BillingResponse(0, "Success"), purchase);
        return true;
    }

    /**
     * Fetches the owned subscriptions synchronously and keeps only those whose signature verifies,
     * keyed by productId. Every reported outcome hands over an inventory, which is empty, or
     * partly filled when an error cuts the loop short.
     */
    public void queryInventory(QueryInventoryListener listener) {
        checkNotDisposed();
        Inventory inventory = new Inventory();
        try {
            Bundle owned = billingService.getPurchases(3, context.getPackageName(), "subs", null);
            int response = owned.getInt("RESPONSE_CODE");
            if (response != 0) {
                listener.onQueryInventoryFinished(new BillingResponse(response, "Error refreshing inventory."), inventory);
                return;
            }
            ArrayList<String> dataList = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatureList = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            // The two lists are read by index, so signature i has to belong to purchase data i.
            for (int i = 0; i < dataList.size(); i++) {
                if (verifyPurchase(dataList.get(i), signatureList.get(i))) {
                    PurchaseInfo purchase = new PurchaseInfo(dataList.get(i), signatureList.get(i));
                    // A later purchase with the same productId replaces the earlier one in the
                    // map.
                    inventory.purchases.put(purchase.productId, purchase);
                } else if (debugLogging) {
                    Log.d(debugTag, "Purchase signature verification failed; purchase not added.");
                }
            }
        } catch (RemoteException | JSONException e) {
            listener.onQueryInventoryFinished(new BillingResponse(-1001, "Error refreshing inventory: " + e), inventory);
            return;
        }
        listener.onQueryInventoryFinished(new BillingResponse(0, "Inventory refresh successful."), inventory);
    }

    // SHA1withRSA against the base64 X.509 public key; a key or signature that does not decode fails.
    public boolean verifyPurchase(String signedData, String signature) {
        try {
            // The key is decoded and rebuilt on every call. Bad base64 makes Base64.decode throw
            // IllegalArgumentException, which the catch turns into false.
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(base64Key, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            // getBytes uses the platform default charset, which on Android is UTF-8.
            verifier.update(signedData.getBytes());
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }
}
