/*
 * Hosts the settings screen. It loads preferences from XML and attaches the click listeners for
 * color theme, feedback and notification time. It listens to shared preference changes so that a
 * language change is applied and the activity recreated. The static scheduleAlarm and cancelAlarm
 * helpers build the same broadcast PendingIntent for AlertReceiver, so a cancel matches the alarm
 * that scheduling set. colors is the theme list that ColorThemeClickListener indexes by the saved
 * theme position.
 */
package app.horoscope.chinese;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.beldatix.dailly.horoscopes.R;
import com.beldatix.dailly.horoscopes.other.AlertReceiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

public class PreferencesFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

    public SharedPreferences sp;
    /**
     * A saved theme value is a position in this list, so reordering or shortening it changes or
     * breaks the stored theme.
     */
    public ArrayList<String> colors = new ArrayList<String>(Arrays.asList("#F44336", "#E91E63", "#9C27B0", "#673AB7", "#3F51B5", "#009688", "#FF5722", "#795548", "#757575", "#607D8B"));

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preferences, rootKey);
        sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Registering here makes onSharedPreferenceChanged run for every key change in the default
        // preferences while the listener is registered.
        sp.registerOnSharedPreferenceChangeListener(this);
        findPreference(getString(R.string.preferences_colortheme_key)).setOnPreferenceClickListener(new ColorThemeClickListener(this));
        findPreference(getString(R.string.preferences_feedback_key)).setOnPreferenceClickListener(new FeedbackClickListener(this));
        Preference notificationTime = findPreference("notificationTime");
        notificationTime.setOnPreferenceClickListener(new NotificationTimeClickListener(this, notificationTime));
    }

    /**
     * The calendar passed in is changed in place when it is moved forward a day.
     */
    public static void scheduleAlarm(PreferencesFragment fragment, Calendar calendar) {
        AlarmManager am = (AlarmManager) fragment.getContext().getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(fragment.getContext(), AlertReceiver.class);
        // Request code 1 and the AlertReceiver intent are the identity that cancelAlarm rebuilds
        // to match this alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(fragment.getContext(), 1, intent, 0);
        // a time already passed today is moved to tomorrow
        if (calendar.before(Calendar.getInstance())) {
            calendar.add(Calendar.DATE, 1);
        }
        // Both calls use the same PendingIntent.
        am.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        // repeat once a day
        am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    public static void cancelAlarm(PreferencesFragment fragment) {
        AlarmManager alarmManager = (AlarmManager) fragment.getContext().getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(fragment.getContext(), AlertReceiver.class);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(fragment.getContext(), 1, intent, 0);
        alarmManager.cancel(alarmIntent);
    }

    public void applyLanguage(Context context) {
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
        Resources r = context.getResources();
        // The value "xx" stands for the app's own language string. Any other value is lower-cased
        // and used as the locale language code.
        String language = String.valueOf(p.getString(r.getString(R.string.preferences_language_key), r.getString(R.string.preferences_language_default)));
        if (language.equals("xx")) {
            language = context.getString(R.string.app_language);
        }
        DisplayMetrics dm = r.getDisplayMetrics();
        Configuration conf = r.getConfiguration();
        // Changes the locale on the context's Resources configuration and applies it through
        // updateConfiguration.
        conf.locale = new Locale(language.toLowerCase());
        r.updateConfiguration(conf, dm);
        Log.d("tag", Locale.getDefault() + " language3 " + language);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        try {
            // Only the language key triggers work. Recreating the activity reloads its UI with the
            // updated resources, and any exception, such as having no attached activity, is
            // printed and ignored.
            if (key.equals(getActivity().getString(R.string.preferences_language_key))) {
                applyLanguage(PreferencesFragment.this.getActivity());
                getActivity().recreate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
