package app.slideshow.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

public final class EmojiClickListener implements View.OnClickListener {

    public final EmojiPickerDialog.EmojiAdapter.EmojiViewHolder itemHolder;

    public EmojiClickListener(EmojiPickerDialog.EmojiAdapter.EmojiViewHolder itemHolder) {
        this.itemHolder = itemHolder;
    }

    @Override
    public final void onClick(View view) {
        // If emojiHost is set, the tapped emoji file is decoded and passed on. decodeFile returns
        // null for an unreadable file, and that null is forwarded. dismiss() runs either
        // way.
        EmojiPanelHost emojiHost = this.itemHolder.adapter.owner.emojiHost;

        if (emojiHost != null) {
            Bitmap bitmap =
                    BitmapFactory.decodeFile(this.itemHolder.adapter.emojis.get(
                            this.itemHolder.getAdapterPosition()).path);

            emojiHost.onBitmapLoaded(bitmap);
        }

        this.itemHolder.adapter.owner.dismiss();
    }
}
