/*
 * Click listener for one cell of StickerGridSheet. It decodes the tapped item's file, passes the
 * bitmap to the sheet's host when one is set, and dismisses the sheet either way.
 */
package app.slideshow.ui;

import android.graphics.BitmapFactory;
import android.view.View;

public final class StickerGridClickListener implements View.OnClickListener {
    public final StickerGridSheet.Adapter.Holder state;

    public StickerGridClickListener(StickerGridSheet.Adapter.Holder state) {
        this.state = state;
    }

    @Override
    public final void onClick(View v) {
        StickerGridSheet.Adapter.Holder state = this.state;
        StickerGridSheet.Adapter adapter = state.adapter;
        EmojiPanelHost callback = adapter.owner.host;
        if (callback != null) {
            // decodeFile returns null for an unreadable file, so host can receive null.
            callback.onBitmapLoaded(BitmapFactory.decodeFile(adapter.items.get(state.getAdapterPosition()).path));
        }
        state.adapter.owner.dismiss();
    }
}
