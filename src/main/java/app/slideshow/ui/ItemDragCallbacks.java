package app.slideshow.ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Hooks called for an item holder during a drag, each with that item's position.
 */
public interface ItemDragCallbacks<VH extends RecyclerView.ViewHolder> {

    boolean canDrop(VH holder, int position);

    void onBind(VH holder, int draggingPosition);

    void onSelect(VH holder, int draggingPosition);

    void onClear(VH holder, int draggingPosition);


}
