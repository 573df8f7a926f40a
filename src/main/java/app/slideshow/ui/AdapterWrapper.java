/*
 * Wraps a RecyclerView adapter for drag reordering and pushes two start flags into the manager
 * just before the wrapped adapter is created.
 */
package app.slideshow.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;

/**
 * Drag-to-reorder manager of the photo strips: advrecyclerview's RecyclerViewDragDropManager, with
 * the start flags as fields that wrapAdapter applies.
 */
public class AdapterWrapper extends RecyclerViewDragDropManager {
    public boolean initiateOnLongPress = true;
    public boolean initiateOnMove = true;

    /**
     * The fields reach the manager only here, so a flag changed after wrapping takes effect only
     * at the next wrapAdapter call.
     */
    public RecyclerView.Adapter wrapAdapter(RecyclerView.Adapter adapter) {
        setInitiateOnLongPress(initiateOnLongPress);
        setInitiateOnMove(initiateOnMove);
        return createWrappedAdapter(adapter);
    }
}
