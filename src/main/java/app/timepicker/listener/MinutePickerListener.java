package app.timepicker.listener;

import app.datepicker.wheel.WheelView;

import com.ycuwq.datepicker.time.MinutePicker;

public class MinutePickerListener implements WheelView.OnItemSelectedListener {
    public final MinutePicker minutePicker;

    public MinutePickerListener (MinutePicker minutePicker){
        this.minutePicker = minutePicker;
    }

    @Override
    public void onItemSelected(Object item, int position) {
        // The cast needs Integer items on the wheel. Without b0 the selection does nothing.
        Integer integer = (Integer)item;
        if (minutePicker.b0 != null) {
            minutePicker.b0.a(integer);
        }
    }
}
