// Stand-in for the wheel date picker library: its wheel, here a NumberPicker of Integer items.
package app.datepicker.wheel;

import android.content.Context;
import android.widget.NumberPicker;

public class WheelView extends NumberPicker {

    public interface OnItemSelectedListener {
        void onItemSelected(Object item, int position);
    }

    private OnItemSelectedListener listener;

    public WheelView(Context context, int min, int max, int value) {
        super(context);
        setMaxValue(max);
        setMinValue(min);
        setValue(value);
        setOnValueChangedListener((picker, oldValue, newValue) -> selectItem(newValue));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Turns the wheel to item and reports it, as a user's turn does. */
    public void selectItem(int item) {
        setValue(item);
        listener.onItemSelected(getValue(), getValue() - getMinValue());
    }
}
