/*
 * Maps the DraggableItemAdapter drag hooks onto five differently named methods, so an implementing
 * adapter writes only those five. Start checks go to canMoveItem, range queries to bindItemState,
 * and moves to onItemMoved. Drag start goes to onItemRemoved and drag end to onItemStateChanged,
 * while drops are accepted at every position.
 */
package app.slideshow.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;

public interface PositionedItemCallbacks<T extends RecyclerView.ViewHolder> extends DraggableItemAdapter<T> {
    boolean canMoveItem(T viewHolder, int position, int fromX, int fromY);

    DraggableRange bindItemState(T viewHolder, int position);

    void onItemMoved(int fromPosition, int toPosition);

    void onItemRemoved(int position);

    void onItemStateChanged(int state, int position, boolean isFocused);

    // The drag manager (AdapterWrapper) calls these; a null range lets the item go anywhere.
    @Override
    default boolean onCheckCanStartDrag(T viewHolder, int position, int x, int y) {
        return canMoveItem(viewHolder, position, x, y);
    }

    @Override
    default ItemDraggableRange onGetItemDraggableRange(T viewHolder, int position) {
        DraggableRange range = bindItemState(viewHolder, position);
        // mStart and mEnd pass through unchanged, so a holder limited to positions 2 to 5 gets
        // ItemDraggableRange(2, 5).
        return range == null ? null : new ItemDraggableRange(range.mStart, range.mEnd);
    }

    @Override
    default void onMoveItem(int fromPosition, int toPosition) {
        onItemMoved(fromPosition, toPosition);
    }

    @Override
    default boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    @Override
    default void onItemDragStarted(int position) {
        onItemRemoved(position);
    }

    @Override
    default void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        // fromPosition, toPosition and result arrive, in that order, as onItemStateChanged's
        // state, position and isFocused.
        onItemStateChanged(fromPosition, toPosition, result);
    }
}
