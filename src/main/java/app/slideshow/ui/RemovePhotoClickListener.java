/*
 * Close button on a selected-photo row: a tap forwards to adapter.listener.onItemRemove with the
 * row's current adapter position, the same route PhotoClickListener takes for onItemClick.
 */
package app.slideshow.ui;

import android.view.View;

public final class RemovePhotoClickListener implements View.OnClickListener {
    public final PhotoListAdapter adapter;
    public final PhotoListAdapter.PhotoViewHolder holder;

    public RemovePhotoClickListener(final PhotoListAdapter adapter, final PhotoListAdapter.PhotoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override public final void onClick(final View view) {
        // The close button removes the photo. adapter.listener must be set before any click, and the
        // position is read again on every click.
        adapter.listener.onItemRemove(view, holder.getAdapterPosition());
    }
}
