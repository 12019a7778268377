// Stand-in for the wheel date picker library: the hour wheel (0 to 23).
package com.ycuwq.datepicker.time;

import android.content.Context;

import app.datepicker.wheel.WheelView;
import app.timepicker.listener.HourPickerListener;

public class HourPicker extends WheelView {

    public interface OnHourSelectedListener {
        void onHourSelected(int hour);
    }

    public OnHourSelectedListener onHourSelectedListener;

    public HourPicker(Context context) {
        super(context, 0, 23, 0);
        setOnItemSelectedListener(new HourPickerListener(this));
    }
}
