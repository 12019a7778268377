// Stand-in for the colour picker library: the set button; reports the selected colour and closes.
package petrov.kristiyan.colorpicker;

import android.view.View;

public class PositiveButtonClickListener implements View.OnClickListener {
    public final ColorPicker colorPicker;

    public PositiveButtonClickListener(ColorPicker colorPicker) {
        this.colorPicker = colorPicker;
    }

    @Override
    public void onClick(View view) {
        Integer position = colorPicker.colorViewAdapter.selectedPosition;
        if (position != null) {
            colorPicker.onChooseColorListener.onChooseColor(position, colorPicker.colorViewAdapter.colors.get(position).color);
        }
        colorPicker.dialog.dismiss();
    }
}
