// Stand-in for the colour picker library (f.a.a): the adapter of colour buttons; a tap selects one colour.
package f.a.a;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class g extends RecyclerView.Adapter<g.Holder> {
    public ArrayList<a_2> d;
    public Integer e;
    public int l;
    public int m_2;
    public int n_2;
    public int o;
    public int r;

    public g(ArrayList<a_2> list) {
        d = list;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View view) {
            super(view);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = Math.round(40 * parent.getResources().getDisplayMetrics().density);
        View view = new View(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(l, m_2, n_2, o);
        view.setLayoutParams(params);
        final Holder holder = new Holder(view);
        view.setOnClickListener(v -> select(holder.getAdapterPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        a_2 item = d.get(position);
        GradientDrawable shape = new GradientDrawable();
        if (r == 0) {
            shape.setShape(GradientDrawable.OVAL);
        } else {
            shape.setCornerRadius(r);
        }
        shape.setColor(item.a);
        if (item.b) {
            shape.setStroke(Math.round(4 * holder.itemView.getResources().getDisplayMetrics().density), Color.DKGRAY);
        }
        holder.itemView.setBackground(shape);
        holder.itemView.setSelected(item.b);
    }

    @Override
    public int getItemCount() {
        return d.size();
    }

    /** Marks the colour at position as the only selected one. */
    public void select(int position) {
        if (e != null) {
            d.get(e).b = false;
            notifyItemChanged(e);
        }
        d.get(position).b = true;
        e = position;
        notifyItemChanged(position);
    }
}
