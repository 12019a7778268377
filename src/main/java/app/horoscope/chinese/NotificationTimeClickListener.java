/*
 * Handles clicks on the notification time preference using the notifications on/off setting. When
 * notifications are on, it shows a 24-hour time picker that starts at the current time. The chosen
 * time is scheduled as a daily alarm through PreferencesFragment.scheduleAlarm, shown in the
 * summary and stored as "notificationTime". When they are off, it marks the summary inactive and
 * cancels the alarm.
 */
package app.horoscope.chinese;

import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.widget.TimePicker;

import androidx.preference.Preference;

import androidx.preference.PreferenceManager;

import com.beldatix.dailly.horoscopes.R;

import java.util.Calendar;

public class NotificationTimeClickListener implements Preference.OnPreferenceClickListener {
    public final PreferencesFragment fragment;
    /**
     * This is the preference whose summary gets updated. The fragment passes in the same
     * preference the listener is attached to.
     */
    public final Preference preference;

    public NotificationTimeClickListener(PreferencesFragment fragment, Preference preference) {
        this.fragment = fragment;
        this.preference = preference;
    }

    @Override
    public boolean onPreferenceClick(Preference clicked) {
        // Only the stored notifications flag is read, and it defaults to false, so clicking this
        // preference never changes that flag itself.
        boolean active = PreferenceManager.getDefaultSharedPreferences(fragment.getActivity()).getBoolean(fragment.getActivity().getString(R.string.preferences_notifications_key), false);
        if (active) {
            final Calendar c = Calendar.getInstance();
            final int hour = c.get(Calendar.HOUR_OF_DAY);
            final int minute = c.get(Calendar.MINUTE);
            TimePickerDialog dialog = new TimePickerDialog(fragment.getContext(), new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
                    // Starts from today's date with the chosen hour and minute and seconds set to
                    // 0. scheduleAlarm moves it to tomorrow if that time has already passed.
                    Calendar date = Calendar.getInstance();
                    date.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    date.set(Calendar.MINUTE, minuteOfHour);
                    date.set(Calendar.SECOND, 0);
                    PreferencesFragment.scheduleAlarm(fragment, date);
                    // Minutes are not zero-padded, so 7:05 appears as "7:5" in both the summary
                    // and the stored string.
                    preference.setSummary(fragment.getResources().getString(R.string.active) + " " + hourOfDay + ":" + minuteOfHour);
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(fragment.getActivity()).edit();
                    editor.putString("notificationTime", hourOfDay + ":" + minuteOfHour);
                    editor.apply();
                }
            }, hour, minute, true);
            dialog.show();
        } else {
            preference.setSummary(fragment.getResources().getString(R.string.inactive));
            PreferencesFragment.cancelAlarm(fragment);
        }
        return true;
    }
}
