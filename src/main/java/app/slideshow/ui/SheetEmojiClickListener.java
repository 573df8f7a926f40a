/*
 * Click listener for one emoji cell. It looks up the sticker at the holder's current adapter
 * position, decodes its file, hands the bitmap to the sheet's EmojiPanelHost, then dismisses the
 * sheet.
 */
package app.slideshow.ui;

import android.graphics.BitmapFactory;
import android.view.View;

public final class SheetEmojiClickListener implements View.OnClickListener {
    public final SheetEmojiDialog.EmojiAdapter.EmojiHolder holder;

    public SheetEmojiClickListener(SheetEmojiDialog.EmojiAdapter.EmojiHolder emojiHolder) {
        this.holder = emojiHolder;
    }

    /**
     * decodeFile returns null for an unreadable file, so the callback can receive null. dismiss()
     * runs even without a callback.
     */
    @Override
    public final void onClick(View view) {
        SheetEmojiDialog.EmojiAdapter.EmojiHolder holder = this.holder;


        SheetEmojiDialog.EmojiAdapter adapter = holder.adapter;

       EmojiPanelHost callback = adapter.sheet.sheetBinding;
        if (callback != null) {
            // getAdapterPosition() is read at click time, so the lookup follows the row's current
            // place in the list rather than the place it had when it was bound.
            callback.onBitmapLoaded(BitmapFactory.decodeFile(adapter.stickers.get(holder.getAdapterPosition()).path));
        }
        holder.adapter.sheet.dismiss();
    }
}
