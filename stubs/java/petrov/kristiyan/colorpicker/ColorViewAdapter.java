// Stand-in for the colour picker library: the adapter of colour buttons; a tap selects one colour.
package petrov.kristiyan.colorpicker;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ColorViewAdapter extends RecyclerView.Adapter<ColorViewAdapter.Holder> {
    public ArrayList<ColorPal> colors;
    public Integer selectedPosition;
    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;
    public int buttonRadius;

    public ColorViewAdapter(ArrayList<ColorPal> colors) {
        this.colors = colors;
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
        params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        view.setLayoutParams(params);
        final Holder holder = new Holder(view);
        view.setOnClickListener(v -> select(holder.getAdapterPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ColorPal item = colors.get(position);
        GradientDrawable shape = new GradientDrawable();
        if (buttonRadius == 0) {
            shape.setShape(GradientDrawable.OVAL);
        } else {
            shape.setCornerRadius(buttonRadius);
        }
        shape.setColor(item.color);
        if (item.selected) {
            // Rings the selected colour in dark grey, where the library instead draws a tick icon
            // on it.
            shape.setStroke(Math.round(4 * holder.itemView.getResources().getDisplayMetrics().density), Color.DKGRAY);
        }
        holder.itemView.setBackground(shape);
        holder.itemView.setSelected(item.selected);
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    /** Marks the colour at position as the only selected one. */
    public void select(int position) {
        if (selectedPosition != null) {
            colors.get(selectedPosition).selected = false;
            notifyItemChanged(selectedPosition);
        }
        colors.get(position).selected = true;
        selectedPosition = position;
        notifyItemChanged(position);
    }
}
