// Stand-in for the colour picker library: an extra button added by the caller; runs its listener and closes.
package petrov.kristiyan.colorpicker;

import android.view.View;

public class ExtraButtonClickListener implements View.OnClickListener {
    public final ColorPicker colorPicker;
    public final ColorPicker.OnButtonListener listener;

    public ExtraButtonClickListener(ColorPicker colorPicker, ColorPicker.OnButtonListener listener) {
        this.colorPicker = colorPicker;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick();
        colorPicker.dialog.dismiss();
    }
}
