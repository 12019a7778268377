package app.datepicker.listener;

import app.datepicker.wheel.WheelView;

import com.ycuwq.datepicker.date.DatePicker;
import com.ycuwq.datepicker.date.MonthPicker;

public class MonthPickerListener implements WheelView.OnItemSelectedListener {
    public final MonthPicker monthPicker;

    public MonthPickerListener (MonthPicker monthPicker){
        this.monthPicker = monthPicker;
    }

    @Override
    public void onItemSelected(Object item, int position) {
        // The cast needs Integer items on the wheel. When onMonthSelectedListener is set it must be
        // a DatePicker, or the cast throws.
        Integer month = (Integer) item;
        monthPicker.selectedMonth = month;
        if (monthPicker.onMonthSelectedListener != null) {
            DatePicker datePicker = (DatePicker) monthPicker.onMonthSelectedListener;
            // Combines the newly chosen month with the picker's current year.
            datePicker.dayPicker.setMonth(datePicker.getYear(), month);
            datePicker.onDateSelected();
        }
    }
}
