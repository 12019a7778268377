// Stand-in for the wheel date picker library: year, month and day wheels, starting on today.
package com.ycuwq.datepicker.date;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.Calendar;

/**
 * Lays out year, month and day wheels that start on today's date, with the month counted 1 to 12.
 * Each wheel holds this view as its selection listener object, and onDateSelected passes the shown
 * year, month and day to the one listener, if one is set.
 */
public class DatePicker extends LinearLayout {

    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int day);
    }

    public YearPicker yearPicker;
    public MonthPicker monthPicker;
    public DayPicker dayPicker;
    private OnDateSelectedListener listener;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar today = Calendar.getInstance();
        yearPicker = new YearPicker(context, today.get(Calendar.YEAR));
        monthPicker = new MonthPicker(context, today.get(Calendar.MONTH) + 1);
        dayPicker = new DayPicker(context, today.get(Calendar.DAY_OF_MONTH));
        dayPicker.setMonth(getYear(), getMonth());
        yearPicker.onYearSelectedListener = this;
        monthPicker.onMonthSelectedListener = this;
        dayPicker.onDaySelectedListener = this;
        addView(yearPicker);
        addView(monthPicker);
        addView(dayPicker);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    /** Tells the listener the date now shown. */
    public void onDateSelected() {
        if (listener != null) {
            listener.onDateSelected(getYear(), getMonth(), getDay());
        }
    }

    public int getYear() {
        return yearPicker.selectedYear;
    }

    public int getMonth() {
        return monthPicker.selectedMonth;
    }

    public int getDay() {
        return dayPicker.selectedDay;
    }
}
