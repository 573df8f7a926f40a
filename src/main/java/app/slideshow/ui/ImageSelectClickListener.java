/*
 * Decodes the clicked sticker's file into a bitmap and passes it to the dialog's callback, if one
 * is set. It then dismisses the dialog either way.
 */
package app.slideshow.ui;

import android.graphics.BitmapFactory;
import android.view.View;

public final class ImageSelectClickListener implements View.OnClickListener {

    public final StickerPickerDialog.StickerAdapter.StickerViewHolder holder;

    public ImageSelectClickListener(StickerPickerDialog.StickerAdapter.StickerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        EmojiPanelHost imageCallback = holder.adapter.dialog.callback;
        if (imageCallback != null) {
            // The position is read at click time, so the holder's current row is used.
            imageCallback.onBitmapLoaded(BitmapFactory.decodeFile(holder.adapter.stickers.get(holder.getAdapterPosition()).path));
        }

        holder.adapter.dialog.dismiss();
    }
}
