package app.datepicker.listener;

import app.datepicker.wheel.WheelView;

import com.ycuwq.datepicker.date.DatePicker;
import com.ycuwq.datepicker.date.DayPicker;

public class DayPickerListener implements WheelView.OnItemSelectedListener {

    public final DayPicker dayPicker;

    public DayPickerListener(DayPicker dayPicker){
        this.dayPicker = dayPicker;
    }

    /**
     * The wheel must hold Integer items, or the cast throws ClassCastException. Without
     * onDaySelectedListener only selectedDay is updated.
     */
    @Override
    public void onItemSelected(Object item, int position) {
        Integer integer = (Integer) item;
        dayPicker.selectedDay = integer;
        if (dayPicker.onDaySelectedListener != null) {
            ((DatePicker) dayPicker.onDaySelectedListener).onDateSelected();
        }
    }
}
