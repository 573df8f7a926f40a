package app.slideshow.ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Callbacks keyed by adapter position. T fixes the holder type passed to each method.
 */
public interface PositionedItemCallbacks<T extends RecyclerView.ViewHolder> {
    boolean canMoveItem(T viewHolder, int position, int fromX, int fromY);

    DraggableRange bindItemState(T viewHolder, int position);

    void onItemMoved(int fromPosition, int toPosition);

    void onItemRemoved(int position);

    void onItemStateChanged(int state, int position, boolean isFocused);
}
