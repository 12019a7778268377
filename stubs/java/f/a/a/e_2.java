// Stand-in for the colour picker library (f.a.a): the dialog builder; the caller fills its fields and shows the dialog.
package f.a.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.beldatix.dailly.horoscopes.R;

import java.util.ArrayList;

public class e_2 {
    public interface c_2 {
        void onChooseColor(int position, int color);

        void onCancel();
    }

    public interface b_2 {
        void onClick();
    }

    public c_2 a;
    public ArrayList<a_2> c;
    public g d;
    public TypedArray f_4;
    public Context g;
    public int h = 5;
    public String i;
    public int j;
    public int k;
    public int l;
    public int m_2;
    public int n_2;
    public CharSequence o_2;
    public CharSequence p;
    public h r;
    public RecyclerView s;
    public LinearLayout u;
    public int v;
    public View w;
    public Button x;
    public Button y;

    public e_2(Context context) {
        g = context;
        w = LayoutInflater.from(context).inflate(R.layout.colorpicker_dialog, null);
        s = w.findViewById(R.id.colorpicker_colors);
        u = w.findViewById(R.id.colorpicker_buttons);
        x = w.findViewById(R.id.colorpicker_set);
        y = w.findViewById(R.id.colorpicker_cancel);
        p = context.getString(android.R.string.ok);
        o_2 = context.getString(android.R.string.cancel);
    }

    /** dp to px. */
    public int a(float dp) {
        return Math.round(dp * g.getResources().getDisplayMetrics().density);
    }

    public int c(int dimenRes) {
        return g.getResources().getDimensionPixelSize(dimenRes);
    }
}
