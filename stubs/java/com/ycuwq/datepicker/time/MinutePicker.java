// Stand-in for the wheel date picker library: the minute wheel (0 to 59).
package com.ycuwq.datepicker.time;

import android.content.Context;

import app.datepicker.wheel.WheelView;
import app.timepicker.listener.MinutePickerListener;

public class MinutePicker extends WheelView {

    public interface OnMinuteSelectedListener {
        void onMinuteSelected(int minute);
    }

    public OnMinuteSelectedListener onMinuteSelectedListener;

    public MinutePicker(Context context) {
        super(context, 0, 59, 0);
        setOnItemSelectedListener(new MinutePickerListener(this));
    }
}
