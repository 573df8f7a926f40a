/*
 * Click listener made for one StickerListAdapter holder. On a click it reads the holder's position
 * at that moment, looks up that item in the adapter's list and passes the item's path to the
 * adapter's listener.
 */
package app.slideshow.ui;

import android.view.View;

public final class StickerItemClickListener implements View.OnClickListener {
    public final StickerListAdapter.StickerViewHolder holder;

    public StickerItemClickListener(StickerListAdapter.StickerViewHolder stickerViewHolder) {
        this.holder = stickerViewHolder;
    }

    @Override
    public final void onClick(View v) {
        StickerListAdapter.StickerViewHolder stickerViewHolder = holder;
        StickerListAdapter stickerAdapter = stickerViewHolder.adapter;
        // Sends the path of the item at this holder's position to the adapter's listener.
        stickerAdapter.listener.onStickerSelected(stickerAdapter.items.get(stickerViewHolder.getAdapterPosition()).path);
    }
}
