/*
 * Feeds a horizontal list of category chips that are built in code, with no layout file. Each bind
 * sets the chip's text and colours from selectedPosition and attaches a CategoryClickListener
 * holding that position.
 */
package app.slideshow.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The category strip of the template library: one text chip per category, the selected one
 * highlighted; a tap goes to CategoryClickListener.
 */
public class TemplateAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<ThemeItem> items;
    /**
     * Starts at 0, so the first category is highlighted until selectedPosition changes and the
     * rows are rebound.
     */
    public int selectedPosition = 0;
    public TemplateListener listener;

    public TemplateAdapter(Context context, ArrayList<ThemeItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView chip = new TextView(context);
        // The padding values are raw pixels, not dp.
        chip.setPadding(24, 12, 24, 12);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used.
        return new RecyclerView.ViewHolder(chip) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView chip = (TextView) holder.itemView;
        chip.setText(items.get(position).category);
        chip.setTextColor(position == selectedPosition ? Color.WHITE : Color.DKGRAY);
        chip.setBackgroundColor(position == selectedPosition ? 0xFF3F51B5 : Color.TRANSPARENT);
        // A new listener per bind captures the current position.
        chip.setOnClickListener(new CategoryClickListener(this, position));
    }

    public interface TemplateListener {
    }
}
