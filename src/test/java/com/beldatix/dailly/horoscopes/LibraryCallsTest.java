/*
 * Checks four pieces the app relies on, each on its own under Robolectric: the alarm receiver's
 * notification, the colour gradient's interpolation, the date wheels' day clamping and callbacks,
 * and the hour and minute wheels' listeners. Each test builds its object directly from the
 * application context and drives it by calls, with no activity started. Results are read back
 * through Robolectric shadows or through the lists and arrays the listeners write into.
 */
package com.beldatix.dailly.horoscopes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import app.color.gradient.ColorGradient;

import com.beldatix.dailly.horoscopes.activity.SplashScreenActivity;
import com.beldatix.dailly.horoscopes.other.AlertReceiver;
import com.ycuwq.datepicker.date.DatePicker;
import com.ycuwq.datepicker.time.HourPicker;
import com.ycuwq.datepicker.time.MinutePicker;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {

    @Test
    public void theAlarmPostsTheNotificationThatOpensTheApp() {
        Context context = RuntimeEnvironment.getApplication();
        new AlertReceiver().onReceive(context, new Intent(context, AlertReceiver.class));

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the first posted notification, so the receiver must post at least one; the content
        // intent is then unwrapped to the intent it was created with.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashScreenActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void colorAtRoundsEachChannelBetweenTheEnds() {
        ColorGradient gradient = new ColorGradient(Color.rgb(10, 0, 200), Color.rgb(20, 255, 100));
        // Each channel moves a quarter of the way and is rounded: red 10+2.5=12.5 gives 13, green
        // 0+63.75 gives 64, blue 200-25 gives 175.
        assertEquals(Color.rgb(13, 64, 175), gradient.colorAt(0.25f));
        assertEquals(Color.rgb(10, 0, 200), gradient.colorAt(0f));
        assertEquals(Color.rgb(20, 255, 100), gradient.colorAt(1f));
    }

    @Test
    public void theDateWheelsKeepTheDayWithinTheMonthAndTellTheDatePicker() {
        DatePicker picker = new DatePicker(RuntimeEnvironment.getApplication());
        List<String> told = new ArrayList<>();
        picker.setOnDateSelectedListener((year, month, day) -> told.add(year + "-" + month + "-" + day));

        picker.yearPicker.selectItem(2024);
        picker.monthPicker.selectItem(2);
        picker.dayPicker.selectItem(29);
        picker.yearPicker.selectItem(2023);
        picker.monthPicker.selectItem(4);

        // The first two entries come from the year and month turns made before the day is set, so
        // they are skipped; then 29 February 2024 stays, turning to 2023 clamps the day to 28, and
        // April keeps 28.
        assertEquals(List.of("2024-2-29", "2023-2-28", "2023-4-28"), told.subList(2, 5));
        // After the move to April the day wheel ends at 30.
        assertEquals(30, picker.dayPicker.getMaxValue());
    }

    @Test
    public void theHourAndMinuteWheelsTellTheirListeners() {
        HourPicker hours = new HourPicker(RuntimeEnvironment.getApplication());
        MinutePicker minutes = new MinutePicker(RuntimeEnvironment.getApplication());
        int[] told = new int[2];
        hours.onHourSelectedListener = hour -> told[0] = hour;
        minutes.onMinuteSelectedListener = minute -> told[1] = minute;

        hours.selectItem(21);
        minutes.selectItem(45);
        assertArrayEquals(new int[]{21, 45}, told);
    }
}
