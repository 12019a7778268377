/*
 * Opens the color theme picker when its preference is clicked. It builds a ColorPicker by hand
 * from the fragment's hex color list and preselects the saved theme color. It then shows the
 * dialog and adds an extra button for the old theme. Choosing a color stores its position in the
 * list and sets the old-theme flag to 0. The extra button sets that flag to 1 and leaves the
 * stored position as it is. The listener only reads fragment.colors and default shared
 * preferences, so the saved position must stay a valid index into that list.
 */
package app.horoscope.chinese;

import android.graphics.Color;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.beldatix.dailly.horoscopes.R;

import java.util.ArrayList;

import petrov.kristiyan.colorpicker.ColorPal;
import petrov.kristiyan.colorpicker.ColorPicker;
import petrov.kristiyan.colorpicker.ColorViewAdapter;
import petrov.kristiyan.colorpicker.CustomDialog;
import petrov.kristiyan.colorpicker.ExtraButtonClickListener;
import petrov.kristiyan.colorpicker.NegativeButtonClickListener;
import petrov.kristiyan.colorpicker.PositiveButtonClickListener;

public class ColorThemeClickListener implements Preference.OnPreferenceClickListener {
    public final PreferencesFragment fragment;

    public ColorThemeClickListener(PreferencesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The picker is built step by step below, and its fields are filled in directly before the
        // dialog is created.
        ColorPicker colorPicker = new ColorPicker(this.fragment.getActivity());
        ArrayList<String> list = fragment.colors;
        colorPicker.colors = new ArrayList<>();
        for (int index = 0; index < list.size(); index++) {
            // Each entry starts unselected. Selection is decided further down by comparing against
            // colorPicker.defaultColor.
            colorPicker.colors.add(new ColorPal(Color.parseColor(list.get(index)), false));
        }
        colorPicker.title = this.fragment.getResources().getString(R.string.preferences_colortheme_title);
        // The saved preference is a position in fragment.colors, not a color value. With no saved
        // value the default 1 selects the second entry, "#F44336" being position 0. A stored value
        // outside 0 to size minus 1 makes get throw before the dialog appears.
        colorPicker.defaultColor = Color.parseColor(this.fragment.colors.get(PreferenceManager.getDefaultSharedPreferences(this.fragment.getActivity()).getInt(this.fragment.getResources().getString(R.string.preferences_colortheme_key), 1)));

        ArrayList<ColorPal> colorItems = colorPicker.colors;
        // Only reached when fragment.colors is empty, because colorPicker.colors was just filled
        // from it.
        if (colorItems == null || colorItems.isEmpty()) {
            // Falls back to the colors in the R.array.default_colors resource, read through the
            // picker's own context. Each entry falls back to 0 when it cannot be read as a color.
            colorPicker.defaultColors = colorPicker.context.getResources().obtainTypedArray(R.array.default_colors);
            colorPicker.colors = new ArrayList<>();
            for (int i = 0; i < colorPicker.defaultColors.length(); i++) {
                colorPicker.colors.add(new ColorPal(colorPicker.defaultColors.getColor(i, 0), false));
            }
        }
        // The title comes from preferences_colortheme_title and is shown with zero padding on
        // every side.
        TextView textView = colorPicker.dialogView.findViewById(R.id.title);
        String str = colorPicker.title;
        if (str != null) {
            textView.setText(str);
            textView.setPadding(colorPicker.dpToPx(0f), colorPicker.dpToPx(0f), colorPicker.dpToPx(0f), colorPicker.dpToPx(0f));
        }
        // The dialog wraps the picker's dialogView, so the title and buttons changed on that view
        // are the ones the user sees.
        colorPicker.dialog = new CustomDialog(colorPicker.context, colorPicker.dialogView);
        // The grid uses the picker's columns value as its span count, and the adapter holds the
        // same colorPicker.colors list built above.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(colorPicker.context, colorPicker.columns);
        RecyclerView recyclerView = colorPicker.recyclerView;
        recyclerView.setLayoutManager(gridLayoutManager);
        colorPicker.colorViewAdapter = new ColorViewAdapter(colorPicker.colors);
        ColorViewAdapter adapter = colorPicker.colorViewAdapter;
        recyclerView.setAdapter(adapter);
        // Button margins are passed through colorPicker.dpToPx and copied to the adapter only when
        // at least one of the four values is non-zero.
        if (!(colorPicker.buttonMarginBottom == 0 && colorPicker.buttonMarginLeft == 0 && colorPicker.buttonMarginTop == 0 && colorPicker.buttonMarginRight == 0)) {
            adapter.marginLeft = colorPicker.dpToPx(colorPicker.buttonMarginLeft);
            adapter.marginTop = colorPicker.dpToPx(colorPicker.buttonMarginTop);
            adapter.marginRight = colorPicker.dpToPx(colorPicker.buttonMarginRight);
            adapter.marginBottom = colorPicker.dpToPx(colorPicker.buttonMarginBottom);
        }
        int buttonRadius = colorPicker.buttonRadius;
        if (buttonRadius != 0) {
            colorPicker.colorViewAdapter.buttonRadius = buttonRadius;
        }
        // Every item whose color equals defaultColor is marked. Duplicate hex codes therefore mark
        // several items, and selectedPosition keeps the last position.
        int selectedColor = colorPicker.defaultColor;
        // Colors parsed from 6-digit hex carry full alpha, so a theme color is never 0 and this
        // branch runs for every saved position.
        if (selectedColor != 0) {
            ColorViewAdapter selectionAdapter = colorPicker.colorViewAdapter;
            int size = selectionAdapter.colors.size();
            for (int position = 0; position < size; position++) {
                ColorPal item = selectionAdapter.colors.get(position);
                if (item.color == selectedColor) {
                    item.selected = true;
                    selectionAdapter.selectedPosition = position;
                    selectionAdapter.notifyItemChanged(position);
                }
            }
        }
        // These texts are replaced below by the set and cancel strings once the dialog has been
        // shown.
        colorPicker.positiveButton.setText(colorPicker.positiveText);
        colorPicker.negativeButton.setText(colorPicker.negativeText);

        colorPicker.positiveButton.setOnClickListener(new PositiveButtonClickListener(colorPicker));
        colorPicker.negativeButton.setOnClickListener(new NegativeButtonClickListener(colorPicker));
        colorPicker.dialog.show();
        // The attributes are copied after show() so the window exists.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copies the shown window's current attributes so that only width and height change, both
        // to WRAP_CONTENT.
        layoutParams.copyFrom(colorPicker.dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        colorPicker.dialog.getWindow().setAttributes(layoutParams);
        colorPicker.positiveButton.setText(this.fragment.getResources().getString(R.string.set));
        colorPicker.negativeButton.setText(this.fragment.getResources().getString(R.string.cancel));
        colorPicker.onChooseColorListener = new ColorPicker.OnChooseColorListener() {
            @Override
            public void onChooseColor(int position, int color) {
                PreferenceManager.getDefaultSharedPreferences(fragment.getActivity()).edit()
                        .putInt(fragment.getString(R.string.preferences_colortheme_key), position)
                        .putInt(fragment.getString(R.string.preferences_oldcolortheme_key), 0).apply();
            }

            @Override
            public void onCancel() {
            }
        };
        final String old_theme = this.fragment.getResources().getString(R.string.old_theme);
        // Sets the old-theme flag to 1 without touching the stored color position.
        ColorPicker.OnButtonListener oldThemeListener = new ColorPicker.OnButtonListener() {
            @Override
            public void onClick() {
                PreferenceManager.getDefaultSharedPreferences(fragment.getActivity()).edit()
                        .putInt(fragment.getString(R.string.preferences_oldcolortheme_key), 1).apply();
            }
        };
        // Extra button for the old theme, styled like the dialog's action buttons, with 5 passed
        // through colorPicker.dpToPx added to each side's padding.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 10 dp left margin separates the extra button from the buttons before it in
        // buttonsLayout.
        layoutParams2.setMargins(colorPicker.dpToPx(10), 0, 0, 0);
        Button button = new Button(colorPicker.context);
        // Minimum width, padding, background, text size and text color follow the action-button
        // dimension and drawable resources.
        button.setMinWidth(colorPicker.getDimension(R.dimen.action_button_min_width));
        button.setMinimumWidth(colorPicker.getDimension(R.dimen.action_button_min_width));
        int paddingStart = colorPicker.getDimension(R.dimen.action_button_padding_horizontal) + colorPicker.dpToPx(5);
        int paddingEnd = colorPicker.getDimension(R.dimen.action_button_padding_horizontal) + colorPicker.dpToPx(5);
        button.setPadding(paddingStart, 0, paddingEnd, 0);
        button.setBackgroundResource(R.drawable.button);
        button.setTextSize(colorPicker.getDimension(R.dimen.action_button_text_size));
        button.setTextColor(ContextCompat.getColor(colorPicker.context, R.color.black_de));
        // ExtraButtonClickListener receives both the picker and oldThemeListener, so the old-theme
        // flag is written through that wrapper.
        button.setOnClickListener(new ExtraButtonClickListener(colorPicker, oldThemeListener));
        button.setText(old_theme);
        colorPicker.buttonsLayout.addView(button);
        // The layout params are set after addView, so the 10 dp margin replaces the params the
        // button got when it was added.
        button.setLayoutParams(layoutParams2);

        // Returning true marks the preference click as handled.
        return true;
    }
}
