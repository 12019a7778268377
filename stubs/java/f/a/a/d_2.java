// Stand-in for the colour picker library (f.a.a): an extra button added by the caller; runs its listener and closes.
package f.a.a;

import android.view.View;

public class d_2 implements View.OnClickListener {
    public final e_2 dialog;
    public final e_2.b_2 listener;

    public d_2(e_2 dialog, e_2.b_2 listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick();
        dialog.r.dismiss();
    }
}
