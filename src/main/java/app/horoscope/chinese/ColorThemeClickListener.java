package app.horoscope.chinese;

import android.content.res.TypedArray;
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

import f.a.a.k;
import f.a.a.l;
import f.a.a.m;

import java.util.ArrayList;

/**
 * Opens the color-theme picker for this preference. The palette comes from
 * PreferencesFragment.colors, and the dialog fields are filled in by hand before it is shown.
 */
public class ColorThemeClickListener implements Preference.OnPreferenceClickListener {
    public final PreferencesFragment p;

    public ColorThemeClickListener(PreferencesFragment p) {
        this.p = p;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        f.a.a.e_2 dialog = new f.a.a.e_2(this.p.getActivity());
        ArrayList<String> list = p.colors;
        dialog.c = new ArrayList<>();
        for (int index = 0; index < list.size(); index++) {
            // Each entry starts unselected. Selection is decided further down by comparing against
            // dialog.v.
            dialog.c.add(new f.a.a.a_2(Color.parseColor(list.get(index)), false));
        }
        dialog.i = this.p.getResources().getString(R.string.preferences_colortheme_title);
        // The stored value is an index into colors and defaults to 1 ("#E91E63"). A stored index
        // outside 0..9 throws here.
        dialog.v = Color.parseColor(this.p.colors.get(PreferenceManager.getDefaultSharedPreferences(this.p.getActivity()).getInt(this.p.getResources().getString(R.string.preferences_colortheme_key), 1)));

        ArrayList<f.a.a.a_2> colorItems = dialog.c;
        // Only reached when p.colors is empty, because dialog.c was just filled from it.
        if (colorItems == null || colorItems.isEmpty()) {
            dialog.f_4 = dialog.g.getResources().obtainTypedArray(f.a.a.i.default_colors);
            dialog.c = new ArrayList<>();
            for (int i = 0; i < dialog.f_4.length(); i++) {
                ArrayList<f.a.a.a_2> items = dialog.c;
                TypedArray defaultColors = dialog.f_4;
                items.add(new f.a.a.a_2(defaultColors.getColor(i, 0), false));
            }
        }
        TextView textView = (TextView) dialog.w.findViewById(m.title);
        String str = dialog.i;
        if (str != null) {
            textView.setText(str);
            textView.setPadding(dialog.a(0f), dialog.a(0f), dialog.a(0f), dialog.a(0f));
        }
        dialog.r = new f.a.a.h(dialog.g, dialog.w);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(dialog.g, dialog.h);
        RecyclerView recyclerView = dialog.s;
        recyclerView.setLayoutManager(gridLayoutManager);
        dialog.d = new f.a.a.g(dialog.c);
        f.a.a.g adapter = dialog.d;
        recyclerView.setAdapter(adapter);
        // Item paddings are passed through dialog.a and copied to the adapter only when at least
        // one of the four values is non-zero.
        if (!(dialog.m_2 == 0 && dialog.j == 0 && dialog.k == 0 && dialog.l == 0)) {
            int paddingLeft = dialog.a((float) dialog.j);
            adapter.l = paddingLeft;
            adapter.m_2 = dialog.a((float) dialog.k);
            adapter.n_2 = dialog.a((float) dialog.l);
            adapter.o = dialog.a((float) dialog.m_2);
        }
        int buttonRadius = dialog.n_2;
        if (buttonRadius != 0) {
            dialog.d.r = buttonRadius;
        }
        // Every item whose color equals v is marked. Duplicate hex codes therefore mark several
        // items, and e keeps the last position.
        int selectedColor = dialog.v;
        if (selectedColor != 0) {
            f.a.a.g selectionAdapter = dialog.d;
            int size = selectionAdapter.d.size();
            for (int position = 0; position < size; position++) {
                f.a.a.a_2 item = selectionAdapter.d.get(position);
                if (item.a == selectedColor) {
                    item.b = true;
                    selectionAdapter.e = Integer.valueOf(position);
                    selectionAdapter.notifyItemChanged(position);
                }
            }
        }
        // These labels are replaced below by the set and cancel strings.
        dialog.x.setText(dialog.p);
        dialog.y.setText(dialog.o_2);

        dialog.x.setOnClickListener(new f.a.a.b_2(dialog));
        dialog.y.setOnClickListener(new f.a.a.c_2(dialog));
        dialog.r.show();
        // The attributes are copied after show() so the window exists. -2 is WRAP_CONTENT for both
        // width and height.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.r.getWindow().getAttributes());
        layoutParams.width = -2;
        layoutParams.height = -2;
        dialog.r.getWindow().setAttributes(layoutParams);
        dialog.x.setText(this.p.getResources().getString(R.string.set));
        dialog.y.setText(this.p.getResources().getString(R.string.cancel));
        dialog.a = new f.a.a.e_2.c_2() {
            @Override
            public void onChooseColor(int position, int color) {
                PreferenceManager.getDefaultSharedPreferences(p.getActivity()).edit()
                        .putInt(p.getString(R.string.preferences_colortheme_key), position)
                        .putInt(p.getString(R.string.preferences_oldcolortheme_key), 0).apply();
            }

            @Override
            public void onCancel() {
            }
        };
        final String old_theme = this.p.getResources().getString(R.string.old_theme);
        f.a.a.e_2.b_2 oldThemeListener = new f.a.a.e_2.b_2() {
            @Override
            public void onClick() {
                PreferenceManager.getDefaultSharedPreferences(p.getActivity()).edit()
                        .putInt(p.getString(R.string.preferences_oldcolortheme_key), 1).apply();
            }
        };
        // Extra button for the old theme, styled like the dialog's action buttons, with 5 passed
        // through dialog.a added to each side's padding.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams2.setMargins(dialog.a((float) 10), 0, 0, 0);
        Button button = new Button(dialog.g);
        button.setMinWidth(dialog.c(k.action_button_min_width));
        button.setMinimumWidth(dialog.c(k.action_button_min_width));
        int paddingStart = dialog.c(k.action_button_padding_horizontal) + dialog.a((float) 5);
        int paddingEnd = dialog.c(k.action_button_padding_horizontal) + dialog.a((float) 5);
        button.setPadding(paddingStart, 0, paddingEnd, 0);
        button.setBackgroundResource(l.button);
        button.setTextSize(dialog.c(k.action_button_text_size));
        button.setTextColor(ContextCompat.getColor(dialog.g, f.a.a.j.black_de));
        button.setOnClickListener(new f.a.a.d_2(dialog, oldThemeListener));
        button.setText(old_theme);
        dialog.u.addView(button);
        button.setLayoutParams(layoutParams2);

        return true;
    }
}
