/*
 * Exercises the settings screen's preferences under Robolectric and checks their effects on the
 * default shared preferences, the alarm manager, the details screen and started intents. Each test
 * opens SettingsActivity, takes its first fragment as the PreferencesFragment and changes
 * preferences by setting their values or clicking them, as the preference UI would. The details
 * screen is built separately with sign 2 so a test can see how the stored settings shape it.
 */
package com.beldatix.dailly.horoscopes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.horoscope.chinese.PreferencesFragment;

import com.beldatix.dailly.horoscopes.activity.HoroscopeDetailsActivity;
import com.beldatix.dailly.horoscopes.activity.SettingsActivity;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import petrov.kristiyan.colorpicker.ColorViewAdapter;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    SettingsActivity activity;
    PreferencesFragment fragment;
    /**
     * The store each test reads back to see what a preference wrote, and writes into to set up a
     * case.
     */
    SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        fragment = (PreferencesFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    Preference preference(int key) {
        // Looks a preference up by the text of a string resource key; the notification time is
        // found by its literal key instead.
        return fragment.findPreference(activity.getString(key));
    }

    HoroscopeDetailsActivity details() {
        Intent intent = new Intent(activity, HoroscopeDetailsActivity.class).putExtra("signID", 2);
        return Robolectric.buildActivity(HoroscopeDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void languageAndFontSizeReachTheDetailsAndBackReopensThem() {
        ((ListPreference) preference(R.string.preferences_language_key)).setValue("de");
        // The language change applies to the settings activity's own configuration at once.
        assertEquals("de", activity.getResources().getConfiguration().locale.getLanguage());
        ((ListPreference) preference(R.string.preferences_fontsize_key)).setValue("20");

        HoroscopeDetailsActivity details = details();
        assertEquals("de", details.language);
        float density = details.getResources().getDisplayMetrics().density;
        // A font size of 20 shows as 20 times the display density in pixels, so at density 1.5 the
        // text is 30 px.
        assertEquals(20 * density, ((TextView) details.findViewById(R.id.signText)).getTextSize(), 0.01);

        prefs.edit().putString("sighn", "7").commit();
        // Back reads the stored sighn value and opens the details screen for sign 7 rather than
        // only closing.
        activity.onBackPressed();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HoroscopeDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("signID", -1));
    }

    @Test
    public void theColourDialogPreselectsTheStoredColourAndStoresTheChoiceOrTheOldTheme() {
        // Colour theme 3 is stored first so the dialog's preselection can be seen.
        prefs.edit().putInt(activity.getString(R.string.preferences_colortheme_key), 3).commit();
        preference(R.string.preferences_colortheme_key).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ColorViewAdapter colours = (ColorViewAdapter) ((RecyclerView) dialog.findViewById(R.id.colorpicker_colors)).getAdapter();
        assertEquals(Integer.valueOf(3), colours.selectedPosition);

        colours.select(5);
        dialog.findViewById(R.id.colorpicker_set).performClick();
        assertEquals(5, prefs.getInt(activity.getString(R.string.preferences_colortheme_key), -1));
        // Choosing a colour with the set button also stores 0 under the old-theme key.
        assertEquals(0, prefs.getInt(activity.getString(R.string.preferences_oldcolortheme_key), -1));

        preference(R.string.preferences_colortheme_key).performClick();
        ViewGroup buttons = ShadowDialog.getLatestDialog().findViewById(R.id.colorpicker_buttons);
        // The old-theme button is the last child of the dialog's button row.
        TextView oldTheme = (TextView) buttons.getChildAt(buttons.getChildCount() - 1);
        assertEquals(activity.getString(R.string.old_theme), oldTheme.getText().toString());
        oldTheme.performClick();
        assertEquals(1, prefs.getInt(activity.getString(R.string.preferences_oldcolortheme_key), -1));
        // With the old theme chosen, the details screen's scroll view uses the bgrepeat drawable
        // as its background.
        assertEquals(R.drawable.bgrepeat, shadowOf(details().scrollView.getBackground()).getCreatedFromResId());
    }

    @Test
    public void theNotificationTimeSetsTheAlarmWhenSwitchedOnAndCancelsItWhenOff() {
        Preference time = fragment.findPreference("notificationTime");
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        ((SwitchPreferenceCompat) preference(R.string.preferences_notifications_key)).setChecked(true);
        time.performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 00:00 has passed today, so the alarm moves to tomorrow.
        dialog.updateTime(0, 5);
        dialog.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        // The minute is not zero-padded: 0 hours and 5 minutes read as 0:5, both in the summary
        // and in the stored string.
        assertEquals("Active 0:5", time.getSummary().toString());
        assertEquals("0:5", prefs.getString("notificationTime", null));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(5, at.get(Calendar.MINUTE));
        // The alarm's minute matches the picked time and its trigger lies after the current
        // moment.
        assertTrue(at.after(Calendar.getInstance()));

        ((SwitchPreferenceCompat) preference(R.string.preferences_notifications_key)).setChecked(false);
        // Once the switch is off, clicking the time shows Inactive and leaves no scheduled alarm.
        time.performClick();
        assertEquals("Inactive", time.getSummary().toString());
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
    }

    @Test
    public void feedbackSendsAMailAndClosesTheSettings() {
        preference(R.string.preferences_feedback_key).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("Feedback Daily Horoscopes v1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // Sending feedback also finishes the settings activity.
        assertTrue(activity.isFinishing());
    }
}
