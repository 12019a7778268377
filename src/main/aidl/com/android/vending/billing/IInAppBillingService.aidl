package com.android.vending.billing;

import android.os.Bundle;

/**
 * The Play Store's in-app billing service (version 3), with only the calls the app makes.
 */
interface IInAppBillingService {
    int isBillingSupported(int apiVersion, String packageName, String type);

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload);

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken);
}
