// Stand-in for the colour picker library: the cancel button; reports the cancel and closes.
package petrov.kristiyan.colorpicker;

import android.view.View;

public class NegativeButtonClickListener implements View.OnClickListener {
    public final ColorPicker colorPicker;

    public NegativeButtonClickListener(ColorPicker colorPicker) {
        this.colorPicker = colorPicker;
    }

    @Override
    public void onClick(View view) {
        colorPicker.onChooseColorListener.onCancel();
        colorPicker.dialog.dismiss();
    }
}
