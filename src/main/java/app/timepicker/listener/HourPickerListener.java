package app.timepicker.listener;

import app.datepicker.wheel.WheelView;

import com.ycuwq.datepicker.time.HourPicker;

public class HourPickerListener implements WheelView.OnItemSelectedListener {

    public final HourPicker hourPicker;

    public HourPickerListener (HourPicker hourPicker){
        this.hourPicker = hourPicker;
    }

    @Override
    public void onItemSelected(Object item, int position) {
        // The cast needs Integer items on the wheel. Without onHourSelectedListener the selection
        // does nothing.
        Integer integer = (Integer)item;
        if (hourPicker.onHourSelectedListener != null) {
            hourPicker.onHourSelectedListener.onHourSelected(integer);
        }
    }
}
