// Stand-in for the colour picker library: the dialog builder; the caller fills its fields and shows the dialog.
package petrov.kristiyan.colorpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.beldatix.dailly.horoscopes.R;

import java.util.ArrayList;

public class ColorPicker {
    public interface OnChooseColorListener {
        void onChooseColor(int position, int color);

        void onCancel();
    }

    public interface OnButtonListener {
        void onClick();
    }

    public OnChooseColorListener onChooseColorListener;
    public ArrayList<ColorPal> colors;
    public ColorViewAdapter colorViewAdapter;
    public TypedArray defaultColors;
    public Context context;
    public int columns = 5;
    public String title;
    public int buttonMarginLeft;
    public int buttonMarginTop;
    public int buttonMarginRight;
    public int buttonMarginBottom;
    public int buttonRadius;
    public CharSequence negativeText;
    public CharSequence positiveText;
    public CustomDialog dialog;
    public RecyclerView recyclerView;
    public LinearLayout buttonsLayout;
    public int defaultColor;
    public View dialogView;
    public Button positiveButton;
    public Button negativeButton;

    /**
     * Makes no dialog and loads no palette, so dialog and colors stay null until set; the
     * library's show() creates both itself.
     */
    public ColorPicker(Context context) {
        this.context = context;
        dialogView = LayoutInflater.from(context).inflate(R.layout.colorpicker_dialog, null);
        recyclerView = dialogView.findViewById(R.id.colorpicker_colors);
        buttonsLayout = dialogView.findViewById(R.id.colorpicker_buttons);
        positiveButton = dialogView.findViewById(R.id.colorpicker_set);
        negativeButton = dialogView.findViewById(R.id.colorpicker_cancel);
        positiveText = context.getString(android.R.string.ok);
        negativeText = context.getString(android.R.string.cancel);
    }

    public int dpToPx(float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public int getDimension(int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }
}
