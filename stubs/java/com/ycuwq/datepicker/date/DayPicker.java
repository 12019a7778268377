// Stand-in for the wheel date picker library: the day wheel (1 to the month's length).
package com.ycuwq.datepicker.date;

import android.content.Context;

import java.util.Calendar;
import java.util.GregorianCalendar;

import app.datepicker.listener.DayPickerListener;
import app.datepicker.wheel.WheelView;

public class DayPicker extends WheelView {
    public int selectedDay;
    public Object onDaySelectedListener;

    public DayPicker(Context context, int day) {
        super(context, 1, 31, day);
        selectedDay = day;
        setOnItemSelectedListener(new DayPickerListener(this));
    }

    /** Sets the days of that month (month 1 to 12); a day past its end moves to the last day. */
    public void setMonth(int year, int month) {
        setMaxValue(new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH));
        selectedDay = getValue();
    }
}
