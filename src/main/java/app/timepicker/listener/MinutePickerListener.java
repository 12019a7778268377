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
        // The cast needs Integer items on the wheel. Without onMinuteSelectedListener the selection
        // does nothing.
        Integer integer = (Integer)item;
        if (minutePicker.onMinuteSelectedListener != null) {
            minutePicker.onMinuteSelectedListener.onMinuteSelected(integer);
        }
    }
}
