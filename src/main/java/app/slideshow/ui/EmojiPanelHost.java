/*
 * Callback through which a loaded bitmap is handed to the emoji panel's host.
 */
package app.slideshow.ui;

import android.graphics.Bitmap;

public interface EmojiPanelHost {
    void onBitmapLoaded(Bitmap bitmap);
}
