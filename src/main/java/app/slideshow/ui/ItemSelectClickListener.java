/*
 * Handles a tap on a colour cell by reporting the colour to the adapter's listener and moving the
 * selection to that cell.
 */
package app.slideshow.ui;

import android.view.View;

public final class ItemSelectClickListener implements View.OnClickListener {
    public final ColorAdapter.ColorViewHolder holder;

    public ItemSelectClickListener(ColorAdapter.ColorViewHolder colorViewHolder) {
        this.holder = colorViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ColorAdapter.ColorViewHolder holder = this.holder;


        // holder.getLayoutPosition() values at or past colors.size() are ignored. The listener runs before
        // selectedPosition changes.
        if (holder.getLayoutPosition() < holder.adapter.colors.size()) {
            ColorAdapter adapter = holder.adapter;
            adapter.listener.onColorSelected(adapter.colors.get(holder.getLayoutPosition()).intValue());
            // notifyDataSetChanged then rebinds every row, so each row can redraw against the new
            // selectedPosition.
            holder.adapter.selectedPosition = holder.getLayoutPosition();
            holder.adapter.notifyDataSetChanged();
        }
    }
}
