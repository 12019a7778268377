// Stand-in for the colour picker library (f.a.a): the cancel button; reports the cancel and closes.
package f.a.a;

import android.view.View;

public class c_2 implements View.OnClickListener {
    public final e_2 dialog;

    public c_2(e_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.a.onCancel();
        dialog.r.dismiss();
    }
}
