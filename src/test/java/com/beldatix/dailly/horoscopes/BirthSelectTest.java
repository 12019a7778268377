/*
 * Robolectric tests of the birth-date screen. Turning the date wheels picks the zodiac sign and
 * its image, Continue stores the sign and opens the details, and each month's cut-off day is
 * checked on both sides.
 */
package com.beldatix.dailly.horoscopes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.beldatix.dailly.horoscopes.activity.HoroscopeDetailsActivity;
import com.ycuwq.datepicker.date.DatePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BirthSelectTest {

    @Test
    public void theWheelsPickTheSignAndContinueStoresItAndOpensTheDetails() {
        BirthSelect activity = Robolectric.buildActivity(BirthSelect.class).setup().get();
        DatePicker datePicker = activity.findViewById(R.id.datePicker);

        // This wheel selection is expected to give sign 10 and the aquarius_start image.
        datePicker.monthPicker.selectItem(1);
        datePicker.dayPicker.selectItem(25);
        assertEquals(10, activity.signId);
        assertEquals(R.drawable.aquarius_start, shadowOf(activity.signImage.getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.continue_btn).performClick();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // The sign is stored as the string "10", the form that MainActivity and SettingsActivity
        // parse back with Integer.parseInt.
        assertEquals("10", prefs.getString("sighn", null));
        // Continue also clears "firstrun", and the screen finishes after starting the details with
        // the same signID.
        assertFalse(prefs.getBoolean("firstrun", true));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HoroscopeDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(10, next.getIntExtra("signID", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachMonthSplitsAtItsCutOffDay() {
        BirthSelect activity = Robolectric.buildActivity(BirthSelect.class).setup().get();
        // month, last day of the earlier sign, earlier sign; the next day starts the next sign
        int[][] cutOffs = {{1, 19, 9}, {2, 18, 10}, {3, 20, 11}, {4, 20, 0}, {5, 20, 1}, {6, 20, 2},
                {7, 22, 3}, {8, 22, 4}, {9, 23, 5}, {10, 23, 6}, {11, 21, 7}, {12, 21, 8}};
        for (int[] cutOff : cutOffs) {
            activity.selectSignForDate(cutOff[0], cutOff[1]);
            assertEquals("month " + cutOff[0], cutOff[2], activity.signId);
            activity.selectSignForDate(cutOff[0], cutOff[1] + 1);
            // The modulo wraps the sign after 11 back to 0, as in March, where day 20 gives 11 and
            // day 21 gives 0.
            assertEquals("month " + cutOff[0], (cutOff[2] + 1) % 12, activity.signId);
        }
    }
}
