/*
 * Test helpers that do under Robolectric what the device and Play Store would do. They start the
 * horoscope test server and the Firebase init provider, make the billing bind intent resolve to an
 * in-process StandInBillingService, and pump the main looper until an asynchronous result arrives.
 */
package com.beldatix.dailly.horoscopes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.android.vending.billing.StandInBillingService;
import com.google.firebase.provider.FirebaseInitProvider;
import com.google.firebase.remoteconfig.internal.Backend;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import standin.server.HoroscopeServer;

/**
 * The host's part, as a device does it: starts the stand-in server, creates the manifest's
 * provider (Robolectric starts none), and registers the Play billing stand-in.
 */
public final class AppHost {

    public static void start() throws Exception {
        HoroscopeServer.start();
        Backend.clear();
        // Robolectric creates no manifest providers, so the Firebase init provider is set up by
        // hand here.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
    }

    public static StandInBillingService registerBilling() {
        Application app = RuntimeEnvironment.getApplication();
        StandInBillingService service = new StandInBillingService(app);
        ComponentName component = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // The package manager has to know the component and its BIND filter for the bind intent to
        // resolve.
        pm.addServiceIfNotPresent(component);
        pm.addIntentFilterForService(component, new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        // The shadow application then hands this service's binder to any bind made with this exact
        // intent, so the action and the package must equal the ones the app binds with.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, component, service);
        return service;
    }

    /** Runs the main looper until the condition holds (background fetches post their results there). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 25 ms, about 5 seconds, before timing out. The sleep lets background
        // threads progress, and idleFor runs tasks posted to the main looper, including those
        // delayed by up to 25 ms.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        // Checked once more, so a condition met in the last round still passes.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
