/*
 * Bound during billing setup. When the Play service connects, it stores the service stub in the
 * helper, asks at API 3 whether subscriptions are supported, and reports one setup result to the
 * listener. setupDone becomes true only when the answer is 0.
 */
package app.billing.iab.play.util;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import app.billing.iab.play.listener.SetupFinishedListener;

/**
 * The connection to the Play Store billing service: once bound it checks that subscriptions are
 * supported and tells the setup listener.
 */
public class BillingServiceConnection implements ServiceConnection {

    public BillingHelper helper;
    public SetupFinishedListener setupListener;

    public BillingServiceConnection(BillingHelper helper, SetupFinishedListener setupListener) {
        this.helper = helper;
        this.setupListener = setupListener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        helper.billingService = IInAppBillingService.Stub.asInterface(service);
        try {
            int response = helper.billingService.isBillingSupported(3, helper.context.getPackageName(), "subs");
            if (response != 0) {
                setupListener.onSetupFinished(new BillingResponse(response, "Subscriptions not available."));
                return;
            }
            // Set before the listener is told, so anything the listener starts already finds setup
            // complete.
            helper.setupDone = true;
            setupListener.onSetupFinished(new BillingResponse(0, "Setup successful."));
        } catch (RemoteException e) {
            // A remote failure during the support check reaches the listener as -1001, and
            // setupDone stays false.
            setupListener.onSetupFinished(new BillingResponse(-1001, "RemoteException while setting up in-app billing."));
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Only the stub is cleared here; setupDone keeps its value.
        helper.billingService = null;
    }
}
