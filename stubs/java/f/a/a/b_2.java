// Stand-in for the colour picker library (f.a.a): the set button; reports the selected colour and closes.
package f.a.a;

import android.view.View;

public class b_2 implements View.OnClickListener {
    public final e_2 dialog;

    public b_2(e_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Integer position = dialog.d.e;
        if (position != null) {
            dialog.a.onChooseColor(position, dialog.d.d.get(position).a);
        }
        dialog.r.dismiss();
    }
}
