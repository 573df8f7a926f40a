package app.slideshow.ui;

import android.view.View;

/**
 * Forwards the tapped entry of group.items to the fragment's listener. With no listener the tap is
 * ignored.
 */
public final class ThemePickItemClickListener implements View.OnClickListener {
    
    public final EmojiFragment.ThemePickerGroup.ThemePickerItemHolder itemHolder;

    public ThemePickItemClickListener(EmojiFragment.ThemePickerGroup.ThemePickerItemHolder holder) {
        this.itemHolder = holder;
    }

    @Override
    public final void onClick(View view) {
        EmojiFragment.ThemePickerGroup.ThemePickerItemHolder holder = itemHolder;
        EmojiFragment.ThemePickerGroup group = holder.group;
        EmojiFragment.EmojiListener listener = group.fragment.listener;
        if (listener != null) {
            listener.addStickerText(group.items.get(holder.getAdapterPosition()));
        }
    }
}
