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
        // The cast needs Integer items on the wheel. Without b0 the selection does nothing.
        Integer integer = (Integer)item;
        if (hourPicker.b0 != null) {
            hourPicker.b0.a(integer);
        }
    }
}
