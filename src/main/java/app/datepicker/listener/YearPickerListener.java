package app.datepicker.listener;

import app.datepicker.wheel.WheelView;

import com.ycuwq.datepicker.date.DatePicker;
import com.ycuwq.datepicker.date.YearPicker;

public class YearPickerListener implements WheelView.OnItemSelectedListener {
    public final YearPicker yearPicker;

    public YearPickerListener (YearPicker yearPicker){
        this.yearPicker = yearPicker;
    }

    @Override
    public void onItemSelected(Object item, int position) {
        // The wheel must hold Integer items, or the cast throws ClassCastException.
        Integer year = (Integer) item;
        yearPicker.d0 = year;
        if (yearPicker.e0 != null) {
            DatePicker datePicker = (DatePicker) yearPicker.e0;
            // The new year reaches c_4 and d.f before datePicker.a() runs, so both use it rather
            // than the old one.
            datePicker.c_4.setYear(year);
            datePicker.d.f(year, datePicker.getMonth());
            datePicker.a();
        }
    }
}
