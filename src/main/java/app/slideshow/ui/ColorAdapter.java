/*
 * Adapter over a fixed list of sixteen colours, each drawn as a circle on a plain View with no
 * inflated layout. selectedPosition marks the picked swatch; -1 matches no position, so at first
 * every swatch gets the thin ring. Each holder's item view clicks through ItemSelectClickListener,
 * which receives the holder and, through it, this adapter.
 */
package app.slideshow.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

/**
 * A row of colour swatches; a tap marks the swatch and sends its colour to the listener.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {
    /**
     * The list order is the swatch order, from white first to brown last; getItemCount and
     * onBindViewHolder both index it.
     */
    public final List<Integer> colors = Arrays.asList(Color.WHITE, Color.BLACK, Color.GRAY, Color.RED, 0xFFFF9800,
            Color.YELLOW, 0xFF8BC34A, Color.GREEN, 0xFF009688, Color.CYAN, 0xFF2196F3, Color.BLUE, 0xFF9C27B0,
            Color.MAGENTA, 0xFFE91E63, 0xFF795548);
    public final Context context;
    public final ColorSelectCallback listener;
    public int selectedPosition = -1;

    public interface ColorSelectCallback {
        void onColorSelected(int color);
    }

    public ColorAdapter(Context context, ColorSelectCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        /**
         * Gives ItemSelectClickListener the outer adapter, since it receives only the holder.
         */
        public final ColorAdapter adapter = ColorAdapter.this;

        public ColorViewHolder(View itemView) {
            super(itemView);
            // Attached once when the holder is created; binding only repaints the background.
            itemView.setOnClickListener(new ItemSelectClickListener(this));
        }
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // density converts dp to pixels: at 2.0 each swatch is 64 by 64 px with 8 px margins.
        float density = context.getResources().getDisplayMetrics().density;
        View swatch = new View(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams((int) (32 * density), (int) (32 * density));
        int margin = (int) (4 * density);
        params.setMargins(margin, margin, margin, margin);
        swatch.setLayoutParams(params);
        return new ColorViewHolder(swatch);
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        // A new drawable is made on every bind, so swatches never share colour or stroke state.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(colors.get(position));
        float density = context.getResources().getDisplayMetrics().density;
        // A thin grey ring keeps white visible; the picked swatch gets a thick dark ring.
        if (position == selectedPosition) {
            circle.setStroke((int) (3 * density), 0xFF303030);
        } else {
            // At density 2.0 this ring is 2 px wide, against 6 px for the picked swatch.
            circle.setStroke((int) density, Color.LTGRAY);
        }
        holder.itemView.setBackground(circle);
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }
}
