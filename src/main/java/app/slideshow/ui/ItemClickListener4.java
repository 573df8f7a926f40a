package app.slideshow.ui;

import android.view.View;

public final class ItemClickListener4 implements View.OnClickListener {
    public final PhotoListAdapter adapter;
    public final PhotoViewHolder holder;

    public ItemClickListener4(final PhotoListAdapter adapter, final PhotoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override public final void onClick(final View view) {
        // adapter.listener must be set before any click. holder.h() is read again on every click.
        adapter.listener.onItemClick(view, holder.h());
    }
}
