/*
 * Links the sticker pager to the sticker tab: StickerPagerAdapter.addSticker calls onStickerPicked
 * with the sticker's path.
 */
package app.slideshow.ui;

import android.graphics.BitmapFactory;

/**
 * Receives a sticker picked on one of the sticker pages, decodes its file and hands the bitmap to
 * the listener of the sticker tab.
 */
public class StickerPickCallback {
    public final StickerTabFragment fragment;

    public StickerPickCallback(StickerTabFragment fragment) {
        this.fragment = fragment;
    }

    public void onStickerPicked(String path) {
        // listener is read on each pick; when it is null, the pick is dropped.
        if (fragment.listener != null) {
            fragment.listener.onBitmapSelected(BitmapFactory.decodeFile(path));
        }
    }
}
