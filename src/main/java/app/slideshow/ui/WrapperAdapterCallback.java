/*
 * Adds three hooks for a wrapping adapter to ItemDragCallbacks: filling an AdapterSlot for a
 * position, getting an int position for a HolderItem and absolute index, and binding with
 * payloads.
 */
package app.slideshow.ui;

import androidx.recyclerview.widget.RecyclerView;

public interface WrapperAdapterCallback<VH extends RecyclerView.ViewHolder> extends ItemDragCallbacks<VH> {
    void fillViewHolderInfo(AdapterSlot viewHolderInfo, int position);
    int getPositionForItem(HolderItem viewHolderInfo, int absoluteIndex);
    void bindItemWithPayloads(VH holder, int position, java.util.List<Object> payloads);
}
