/*
 * Delegating RecyclerView adapter. Item count, holder creation and attaching to a RecyclerView go
 * straight to wrappedAdapter. Window, recycle and bind events per holder go through the
 * WrapperAdapterCallback methods. An AdapterObserverBridge registered on the wrapped adapter
 * reports its data changes back here, and the final onAdapter... methods pass them to the
 * DragWrapperAdapter forward... methods unless that adapter is blocked. Whether ids are stable is
 * copied from the wrapped adapter once, at construction.
 */
package app.slideshow.ui;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * Adapter that wraps another adapter and forwards its calls to it.
 */
public class ForwardingAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements WrapperAdapterCallback<VH>, AdapterObserverBridge.ObserverCallbacks {

    /**
     * Shared empty list, passed as payloads when a plain bind arrives.
     */
    public static final List<Object> EMPTY_PAYLOADS = Collections.emptyList();

    /**
     * Registered on wrappedAdapter by the constructor. It relays that adapter's change events to
     * the onAdapter... methods.
     */
    public AdapterObserverBridge wrapperObserver;
    /**
     * The constructor dereferences this, so a null adapter throws NullPointerException there. The
     * hasWrappedAdapter checks elsewhere guard later calls only.
     */
    public RecyclerView.Adapter<VH> wrappedAdapter;

    public ForwardingAdapter(RecyclerView.Adapter<VH> adapter) {
        wrappedAdapter = adapter;
        wrapperObserver = new AdapterObserverBridge(this, wrappedAdapter, null);

        // Registers the bridge as an observer, so changes in the wrapped adapter are relayed to
        // the onAdapter... callbacks below.
        wrappedAdapter.registerAdapterDataObserver(wrapperObserver);

        // This has to happen before anything observes this adapter, because RecyclerView throws
        // IllegalStateException if setHasStableIds is called once observers exist.
        setHasStableIds(wrappedAdapter.hasStableIds());
    }

    public boolean hasWrappedAdapter() {
        return (wrappedAdapter != null);
    }

    @Override
    public int getItemCount() {
        // Reports zero items when nothing is wrapped.
        return (hasWrappedAdapter() ? wrappedAdapter.getItemCount() : 0);
    }

    @Override
    public VH onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        // Unlike the nearby forwards, this call has no guard. It relies on the constructor having
        // set a non-null adapter.
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (hasWrappedAdapter()) {
            wrappedAdapter.onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // A plain bind is passed along with the shared empty payload list, so bindItemWithPayloads
        // receives both kinds of bind.
        bindItemWithPayloads(holder, position, EMPTY_PAYLOADS);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (hasWrappedAdapter()) {
            wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
        }
    }

    /**
     * The window attach/detach, recycle and failed-recycle calls go through the forward... and
     * canRecycleItem methods, with holder.getItemViewType() as the position.
     */
    @Override
    public void onViewAttachedToWindow(VH holder) {
        forwardAttach(holder, holder.getItemViewType());
    }

    @Override
    public void onViewDetachedFromWindow(VH holder) {
        forwardDetach(holder, holder.getItemViewType());
    }

    @Override
    public void onViewRecycled(VH holder) {
        bindItem(holder, holder.getItemViewType());
    }

    @Override
    public boolean onFailedToRecycleView(VH holder) {
        return canRecycleItem(holder, holder.getItemViewType());
    }

    @Override
    public void fillViewHolderInfo(AdapterSlot viewHolderInfo, int position) {
        // The slot always names the wrapped adapter. The position is passed through unchanged.
        viewHolderInfo.adapter = wrappedAdapter;
        viewHolderInfo.position = position;
    }

    @Override
    public int getPositionForItem(HolderItem viewHolderInfo, int absoluteIndex) {
        // Returns -1 when the item belongs to a different adapter, so callers must check for it.
        return (viewHolderInfo.viewHolder == wrappedAdapter) ? absoluteIndex : -1;
    }

    @Override
    public final void onAdapterChanged(RecyclerView.Adapter adapter, Object payload) {
        // Assumes every instance is a DragWrapperAdapter. Any other subclass throws
        // ClassCastException here and in the two methods below.
        DragWrapperAdapter dragAdapter = (DragWrapperAdapter) this;
        // While blocked, every change collapses into onBlockedChange instead of the specific
        // notification.
        if (dragAdapter.isBlocked()) {
            dragAdapter.onBlockedChange();
        } else {
            // The payload is not passed on, so any change notice becomes a full data-set change.
            dragAdapter.forwardDataSetChanged();
        }
    }

    @Override
    public final void onAdapterItemMoved(RecyclerView.Adapter adapter, Object payload, int fromPosition, int toPosition, int itemCount) {
        DragWrapperAdapter dragAdapter = (DragWrapperAdapter) this;
        if (dragAdapter.isBlocked()) {
            dragAdapter.onBlockedChange();
        } else {
            // Only single-item moves are accepted. Any other count throws IllegalStateException.
            if (itemCount != 1) {
                throw new IllegalStateException("itemCount should be always 1  (actual: " + itemCount + ")");
            }
            // Positions are forwarded exactly as the wrapped adapter reported them; a move from 2
            // to 5 stays 2 to 5.
            dragAdapter.forwardItemMoved(fromPosition, toPosition);
        }
    }

    @Override
    public final void onAdapterItemRemoved(RecyclerView.Adapter adapter, Object payload, int positionStart, int itemCount) {
        DragWrapperAdapter dragAdapter = (DragWrapperAdapter) this;
        if (dragAdapter.isBlocked()) {
            dragAdapter.onBlockedChange();
        } else {
            // The range is kept as start and count, so removing positions 4 to 6 arrives as (4,
            // 3). The payload is dropped.
            dragAdapter.forwardItemRangeRemoved(positionStart, itemCount);
        }
    }

    @Override
    public void forwardAttach(VH holder, int position) {
        // With nothing wrapped, attaching does nothing.
        if (hasWrappedAdapter()) {
            // Adapters implementing ItemDragCallbacks also receive the position. Plain adapters
            // receive only the holder.
            if (wrappedAdapter instanceof ItemDragCallbacks) {
                ((ItemDragCallbacks) wrappedAdapter).forwardAttach(holder, position);
            } else {
                wrappedAdapter.onViewAttachedToWindow(holder);
            }
        }
    }

    @Override
    public void forwardDetach(VH holder, int position) {
        if (hasWrappedAdapter()) {
            if (wrappedAdapter instanceof ItemDragCallbacks) {
                ((ItemDragCallbacks) wrappedAdapter).forwardDetach(holder, position);
            } else {
                wrappedAdapter.onViewDetachedFromWindow(holder);
            }
        }
    }

    @Override
    public boolean canRecycleItem(VH vh, int position) {
        // Stays false when nothing is wrapped.
        boolean r = false;

        if (hasWrappedAdapter()) {
            if (wrappedAdapter instanceof ItemDragCallbacks) {
                r = ((ItemDragCallbacks) wrappedAdapter).canRecycleItem(vh, position);
            } else {
                // Plain adapters answer through RecyclerView's own onFailedToRecycleView, and that
                // answer is returned unchanged.
                r = wrappedAdapter.onFailedToRecycleView(vh);
            }
        }

        return r;
    }

    @Override
    public void bindItem(VH vh, int position) {
        throw null;
    }

    @Override
    public void bindItemWithPayloads(VH vh, int position, List<Object> payloads) {
        throw null;
    }
}
