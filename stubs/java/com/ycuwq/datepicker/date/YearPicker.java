// Stand-in for the wheel date picker library: the year wheel (1900 to the given year).
package com.ycuwq.datepicker.date;

import android.content.Context;

import app.datepicker.listener.YearPickerListener;
import app.datepicker.wheel.WheelView;

public class YearPicker extends WheelView {
    public int selectedYear;
    public Object onYearSelectedListener;

    public YearPicker(Context context, int year) {
        super(context, 1900, year, year);
        selectedYear = year;
        setOnItemSelectedListener(new YearPickerListener(this));
    }

    public void setYear(int year) {
        setValue(year);
        selectedYear = year;
    }
}
