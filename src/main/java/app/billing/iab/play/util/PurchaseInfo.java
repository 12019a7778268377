/*
 * Holds one purchase parsed from the billing service's JSON, along with the raw JSON and its
 * signature; the constructor throws only when the JSON does not parse.
 */
package app.billing.iab.play.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase, parsed from the billing service's purchase data JSON.
 */
public class PurchaseInfo {

    public String orderId;
    public String productId;
    public String purchaseToken;
    public String originalJson;
    public String signature;

    public PurchaseInfo(String json, String signature) throws JSONException {
        JSONObject object = new JSONObject(json);
        // optString gives an empty string for a missing key instead of throwing, so absent fields
        // do not make parsing fail.
        this.orderId = object.optString("orderId");
        this.productId = object.optString("productId");
        this.purchaseToken = object.optString("purchaseToken");
        this.originalJson = json;
        this.signature = signature;
    }
}
