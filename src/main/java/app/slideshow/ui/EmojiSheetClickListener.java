/*
 * Row click handler of EmojiSheet. It decodes the emoji file at the holder's current position and
 * passes the bitmap to the sheet's binding, then closes the sheet.
 */
package app.slideshow.ui;

import android.graphics.BitmapFactory;
import android.view.View;

public final class EmojiSheetClickListener implements View.OnClickListener {
    public final EmojiSheet.EmojiAdapter.EmojiViewHolder holder;

    public EmojiSheetClickListener(EmojiSheet.EmojiAdapter.EmojiViewHolder emojiViewHolder) {
        this.holder = emojiViewHolder;
    }

    /**
     * decodeFile returns null for an unreadable file, so the callback can receive null. dismiss()
     * runs even without a callback.
     */
    @Override
    public final void onClick(View view) {
        EmojiSheet.EmojiAdapter.EmojiViewHolder holder = this.holder;


        EmojiSheet.EmojiAdapter adapter = holder.adapter;

       // The callback is the sheet's binding field, read at click time, so a binding set after the
       // rows were built is still used.
       EmojiPanelHost callback = adapter.sheet.binding;
        if (callback != null) {
            callback.onBitmapLoaded(BitmapFactory.decodeFile(adapter.items.get(holder.getAdapterPosition()).path));
        }
        holder.adapter.sheet.dismiss();
    }
}
