/*
 * Declares hooks on a RecyclerView holder: a recycle check by position, plus bind, attach and
 * detach calls that receive the dragging position.
 */
package app.slideshow.ui;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemDragCallbacks<VH extends RecyclerView.ViewHolder> {

    boolean canRecycleItem(VH holder, int position);

    void bindItem(VH holder, int draggingPosition);

    void forwardAttach(VH holder, int draggingPosition);

    void forwardDetach(VH holder, int draggingPosition);


}
