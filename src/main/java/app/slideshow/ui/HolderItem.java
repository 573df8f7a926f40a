/*
 * Pairs a RecyclerView adapter with any payload object. Both references are final and set once.
 */
package app.slideshow.ui;

import androidx.recyclerview.widget.RecyclerView;

public class HolderItem {
    public final RecyclerView.Adapter viewHolder;
    public final Object payload;

    public HolderItem(RecyclerView.Adapter viewHolder, Object payload) {
        this.viewHolder = viewHolder;
        this.payload = payload;
    }
}
