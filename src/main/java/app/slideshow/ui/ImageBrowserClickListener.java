/*
 * Handles a tap on a sticker in the image browser. It decodes that sticker's file into a bitmap,
 * hands it to the dialog's EmojiPanelHost if one is set, then dismisses the dialog.
 */
package app.slideshow.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

public final class ImageBrowserClickListener implements View.OnClickListener {

    public final ImageBrowserFragment.ImageAdapter.StickerViewHolder holder;

    public ImageBrowserClickListener(ImageBrowserFragment.ImageAdapter.StickerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        EmojiPanelHost emoji = holder.adapter.dialog.selector;
        if (emoji != null) {
            // decodeFile returns null for an unreadable path, and that null is passed to the
            // selector as is.
            Bitmap bitmap = BitmapFactory.decodeFile(holder.adapter.stickers.get(holder.getAdapterPosition()).path);
            emoji.onBitmapLoaded(bitmap);
        }
        // The dialog state is updated even when no selector is set.
        holder.adapter.dialog.dismiss();
    }
}
