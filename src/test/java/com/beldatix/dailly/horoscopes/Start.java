/*
 * Up to five screens are followed, and a null next intent ends the walk early. main runs the
 * single test through JUnitCore, prints any failure traces and exits with 0 on success or 1
 * otherwise, so the walk can be launched as a program.
 */
package com.beldatix.dailly.horoscopes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host here: mvn -q test-compile exec:exec@start. It does the device's part
 * only: launches the manifest's launcher activity, lets time pass, follows each activity that is
 * started and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        AppHost.start();
        AppHost.registerBilling();
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        for (int screens = 0; intent != null && screens < 5; screens++) {
            // The started intent names its activity by class name, which is loaded and checked to
            // be an Activity before it is built.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            System.out.println("== " + type.getSimpleName());
            print(activity.getWindow().getDecorView());
            // Let the screen's timers and fetches run, as a user would wait.
            for (int i = 0; i < 40 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
                // Each round sleeps 25 ms of real time, letting other threads progress, then runs
                // 100 ms of looper time; 40 rounds give about one real second and four looper
                // seconds.
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            // Taking the intent consumes it; null, when the screen started nothing, ends the walk.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    public static void print(View view) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Any TextView subclass with text, such as a button, is printed, indented by two spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Children are printed in child order, depth first.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
