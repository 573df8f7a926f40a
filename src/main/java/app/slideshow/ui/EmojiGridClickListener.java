/*
 * Click handler attached to each emoji grid holder. It reaches the fragment and its list through
 * the holder's back references.
 */
package app.slideshow.ui;

import android.view.View;

/**
 * Forwards the tapped entry of group.items to the fragment's listener. With no listener the tap is
 * ignored.
 */
public final class EmojiGridClickListener implements View.OnClickListener {
    
    public final EmojiFragment.EmojiGridAdapter.EmojiGridHolder itemHolder;

    public EmojiGridClickListener(EmojiFragment.EmojiGridAdapter.EmojiGridHolder holder) {
        this.itemHolder = holder;
    }

    @Override
    public final void onClick(View view) {
        EmojiFragment.EmojiGridAdapter.EmojiGridHolder holder = itemHolder;
        EmojiFragment.EmojiGridAdapter group = holder.group;
        EmojiFragment.EmojiListener listener = group.fragment.listener;
        if (listener != null) {
            // The position is read at click time, so a recycled holder reports the emoji it
            // currently shows.
            listener.addStickerText(group.items.get(holder.getAdapterPosition()));
        }
    }
}
