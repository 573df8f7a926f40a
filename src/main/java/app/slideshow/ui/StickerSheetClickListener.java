/*
 * Click listener for one sticker cell of StickerSheetDialog's grid. It finds the tapped item
 * through the holder's adapter, decodes that file, hands the bitmap to the dialog's sheetBinding
 * and closes the dialog.
 */
package app.slideshow.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

public final class StickerSheetClickListener implements View.OnClickListener {


    public final StickerSheetDialog.StickerAdapter.StickerHolder itemHolder;

    public StickerSheetClickListener(StickerSheetDialog.StickerAdapter.StickerHolder itemHolder) {
        this.itemHolder = itemHolder;
    }

    @Override
    public final void onClick(View view) {
        // If sheetBinding is set, the tapped sticker file is decoded and passed on. decodeFile
        // returns null for an unreadable file, and that null is forwarded. dismiss() runs
        // either way.
        EmojiPanelHost sheetBinding = this.itemHolder.adapter.owner.sheetBinding;

        if (sheetBinding != null) {
            // The position is read at click time, so it matches the cell's current item.
            Bitmap bitmap =
                    BitmapFactory.decodeFile(this.itemHolder.adapter.stickers.get(
                            this.itemHolder.getAdapterPosition()).path);

            sheetBinding.onBitmapLoaded(bitmap);
        }

        this.itemHolder.adapter.owner.dismiss();
    }
}
