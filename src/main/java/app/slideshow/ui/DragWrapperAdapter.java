/*
 * Gives outside code public forward methods that call this adapter's own change notifications,
 * plus a blocked flag that onBlockedChange clears before asking for a full rebind.
 */
package app.slideshow.ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The ForwardingAdapter that a drag wraps around the list's adapter: while a drag holds it
 * (blocked), a change of the wrapped adapter ends the drag and rebinds the whole list; otherwise
 * the change is passed on as it is.
 */
public class DragWrapperAdapter<VH extends RecyclerView.ViewHolder> extends ForwardingAdapter<VH> {
    /**
     * Public and written directly by callers; in this class only onBlockedChange changes it, and
     * always to false.
     */
    public boolean blocked;

    public DragWrapperAdapter(RecyclerView.Adapter<VH> adapter) {
        super(adapter);
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void onBlockedChange() {
        // Cleared before the notify, so anything that reacts to the rebind already sees the
        // wrapper unblocked.
        blocked = false;
        notifyDataSetChanged();
    }

    public void forwardDataSetChanged() {
        notifyDataSetChanged();
    }

    public void forwardItemMoved(int fromPosition, int toPosition) {
        notifyItemMoved(fromPosition, toPosition);
    }

    public void forwardItemRangeRemoved(int positionStart, int itemCount) {
        notifyItemRangeRemoved(positionStart, itemCount);
    }
}
