// Stand-in for the wheel date picker library: the month wheel (1 to 12).
package com.ycuwq.datepicker.date;

import android.content.Context;

import app.datepicker.listener.MonthPickerListener;
import app.datepicker.wheel.WheelView;

public class MonthPicker extends WheelView {
    public int selectedMonth;
    public Object onMonthSelectedListener;

    public MonthPicker(Context context, int month) {
        super(context, 1, 12, month);
        selectedMonth = month;
        setOnItemSelectedListener(new MonthPickerListener(this));
    }
}
