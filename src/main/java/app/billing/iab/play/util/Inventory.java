package app.billing.iab.play.util;

import java.util.HashMap;

/**
 * The verified purchases the billing service reported, by product id.
 */
public class Inventory {

    public HashMap<String, PurchaseInfo> purchases = new HashMap<>();

    public PurchaseInfo getPurchase(String sku) {
        return purchases.get(sku);
    }
}
