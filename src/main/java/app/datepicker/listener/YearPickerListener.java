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
        yearPicker.selectedYear = year;
        if (yearPicker.onYearSelectedListener != null) {
            DatePicker datePicker = (DatePicker) yearPicker.onYearSelectedListener;
            // The new year reaches the year and day pickers before datePicker.onDateSelected() runs,
            // so both use it rather than the old one.
            datePicker.yearPicker.setYear(year);
            datePicker.dayPicker.setMonth(year, datePicker.getMonth());
            datePicker.onDateSelected();
        }
    }
}
