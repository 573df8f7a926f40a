/*
 * Forwards three RecyclerView adapter notifications (whole-data change, range move and range
 * removal) to an ObserverCallbacks listener, passing along the adapter that changed. The listener
 * and the adapter are held only through weak references, so the bridge does not keep either of
 * them reachable. Each callback first fetches both references and drops the event if either one
 * has been collected. Every other adapter notification keeps the empty default behaviour of
 * AdapterDataObserver.
 */
package app.slideshow.ui;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class AdapterObserverBridge extends RecyclerView.AdapterDataObserver {
    public final WeakReference<ObserverCallbacks> listenerRef;
    /**
     * Always null after construction, so every callback hands null to the listener as its payload.
     */
    public final Object payload;
    public final WeakReference<RecyclerView.Adapter> adapterRef;

    public interface ObserverCallbacks {
        void onAdapterChanged(RecyclerView.Adapter adapter, Object payload);

        void onAdapterItemMoved(RecyclerView.Adapter adapter, Object payload, int fromPosition, int toPosition, int itemCount);

        void onAdapterItemRemoved(RecyclerView.Adapter adapter, Object payload, int positionStart, int itemCount);
    }

    public AdapterObserverBridge(ObserverCallbacks listener, RecyclerView.Adapter adapter, Object payload) {
        this.listenerRef = new WeakReference<>(listener);
        this.adapterRef = new WeakReference<>(adapter);
        // the payload argument is not kept
        this.payload = null;
    }

    @Override
    public void onChanged() {
        ObserverCallbacks listener = this.listenerRef.get();
        RecyclerView.Adapter adapter = this.adapterRef.get();
        if (listener != null && adapter != null) {
            listener.onAdapterChanged(adapter, this.payload);
        }
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        ObserverCallbacks listener = this.listenerRef.get();
        RecyclerView.Adapter adapter = this.adapterRef.get();
        if (listener != null && adapter != null) {
            listener.onAdapterItemMoved(adapter, this.payload, fromPosition, toPosition, itemCount);
        }
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        ObserverCallbacks listener = this.listenerRef.get();
        RecyclerView.Adapter adapter = this.adapterRef.get();
        if (listener != null && adapter != null) {
            listener.onAdapterItemRemoved(adapter, this.payload, positionStart, itemCount);
        }
    }
}
