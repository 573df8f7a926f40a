/*
 * Row click handler of the emoji bottom sheet. It reaches the adapter through the holder and finds
 * the emoji at the holder's current position. It passes the emoji's decoded image to the dialog's
 * selector, then closes the dialog.
 */
package app.slideshow.ui;

import android.graphics.BitmapFactory;
import android.view.View;

/**
 * Decodes the tapped emoji file, hands the bitmap to the dialog's selector, then dismisses the
 * dialog.
 */
public final class EmojiBottomSheetClickListener implements View.OnClickListener {
            public final EmojiBottomSheetDialog.EmojiAdapter.EmojiViewHolder holder;

            public EmojiBottomSheetClickListener(EmojiBottomSheetDialog.EmojiAdapter.EmojiViewHolder holder) {
                this.holder = holder;
            }

            @Override
            public final void onClick(View view) {
                EmojiBottomSheetDialog.EmojiAdapter.EmojiViewHolder holder = this.holder;

                EmojiBottomSheetDialog.EmojiAdapter adapter = holder.adapter;
                // With no selector, the file is not decoded. decodeFile returns null for an
                // unreadable file, and that null is passed on.
                if (adapter.dialog.selector != null) {
                    // The position is read at click time, not captured when the row was bound.
                    String emojiPath = adapter.emojis.get(holder.getAdapterPosition()).path;
                    holder.adapter.dialog.selector.onBitmapLoaded(BitmapFactory.decodeFile(emojiPath));
                }
                // Dismissed whether or not a selector was set.
                holder.adapter.dialog.dismiss();
            }
        }
