/*
 * Forwards a tap on a photo row to the adapter's listener, together with the row's position.
 */
package app.slideshow.ui;

import android.view.View;

/**
 * Row tap on the selected-photo strip; the listener gets the holder's current position.
 */
public final class PhotoClickListener implements View.OnClickListener {
    public final PhotoListAdapter adapter;
    public final PhotoListAdapter.PhotoViewHolder holder;

    public PhotoClickListener(PhotoListAdapter adapter, PhotoListAdapter.PhotoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // adapter.listener must be set before the first tap; the position is read at tap time, and
        // RecyclerView returns NO_POSITION (-1) while the holder is being removed.
        adapter.listener.onItemClick(view, holder.getAdapterPosition());
    }
}
