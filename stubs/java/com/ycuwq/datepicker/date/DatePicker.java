// Stand-in for the wheel date picker library: year, month and day wheels, starting on today.
package com.ycuwq.datepicker.date;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.Calendar;

public class DatePicker extends LinearLayout {

    public interface a_2 {
        void a(int year, int month, int day);
    }

    public YearPicker c_4;
    public MonthPicker monthPicker;
    public DayPicker d;
    private a_2 listener;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar today = Calendar.getInstance();
        c_4 = new YearPicker(context, today.get(Calendar.YEAR));
        monthPicker = new MonthPicker(context, today.get(Calendar.MONTH) + 1);
        d = new DayPicker(context, today.get(Calendar.DAY_OF_MONTH));
        d.f(getYear(), getMonth());
        c_4.e0 = this;
        monthPicker.c0 = this;
        d.h0 = this;
        addView(c_4);
        addView(monthPicker);
        addView(d);
    }

    public void setOnDateSelectedListener(a_2 listener) {
        this.listener = listener;
    }

    /** Tells the listener the date now shown. */
    public void a() {
        if (listener != null) {
            listener.a(getYear(), getMonth(), getDay());
        }
    }

    public int getYear() {
        return c_4.d0;
    }

    public int getMonth() {
        return monthPicker.b0;
    }

    public int getDay() {
        return d.d0;
    }
}
