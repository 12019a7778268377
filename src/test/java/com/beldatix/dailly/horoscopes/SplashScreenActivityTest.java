/*
 * Checks where the splash screen leads and what it stores on first and later runs. Each test calls
 * AppHost.start, reads the default shared preferences and uses startAndWait, which opens the
 * splash and lets the main looper run three seconds before reading the started intent. First runs
 * are told apart from later ones by the firstrun flag, which the later-run test sets to false.
 */
package com.beldatix.dailly.horoscopes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.beldatix.dailly.horoscopes.activity.ActivitySub;
import com.beldatix.dailly.horoscopes.activity.HoroscopeDetailsActivity;
import com.beldatix.dailly.horoscopes.activity.SplashScreenActivity;
import com.beldatix.dailly.horoscopes.other.AlertReceiver;
import com.google.firebase.remoteconfig.internal.Backend;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    Intent startAndWait() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Runs the looper's tasks due within 3000 ms, so delayed work posted by the splash
        // happens; the result is null if nothing was started by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunOpensBirthSelectStoresTheDefaultTestsubAndArmsTheAlarm() {
        Intent next = startAndWait();

        assertEquals(BirthSelect.class.getName(), next.getComponent().getClassName());
        // With testsub not set in Backend, b is stored and birth selection opens.
        assertEquals("b", prefs.getString("testsub", null));
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(AlertReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(9, at.get(Calendar.HOUR_OF_DAY));
        // The alarm targets AlertReceiver at 9 o'clock and is not set in the past.
        assertFalse(at.before(Calendar.getInstance()));
    }

    @Test
    public void firstRunWithAFetchedZOpensTheSubscription() {
        // Setting testsub to z in Backend before the start switches the first run to the
        // subscription screen and stores z.
        Backend.setValue("testsub", "z");

        assertEquals(ActivitySub.class.getName(), startAndWait().getComponent().getClassName());
        assertEquals("z", prefs.getString("testsub", null));
    }

    @Test
    public void laterRunsOpenTheStoredSignOrBirthSelectForSign100InTheChosenLanguage() {
        prefs.edit().putBoolean("firstrun", false).putString("sighn", "4").putString("language", "de").commit();
        Intent next = startAndWait();
        assertEquals(HoroscopeDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("signID", -1));
        // The default here is true, so the check passes only if the extra is present and false.
        assertFalse(next.getBooleanExtra("isMainActivityActive", true));
        assertEquals("de", RuntimeEnvironment.getApplication().getResources().getConfiguration().locale.getLanguage());

        // Sign 100 is not opened as a sign; the splash sends the user to birth selection instead.
        prefs.edit().putString("sighn", "100").commit();
        assertEquals(BirthSelect.class.getName(), startAndWait().getComponent().getClassName());
    }
}
