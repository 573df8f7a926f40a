/*
 * Receives either a finished Bitmap or the Exception that prevented one.
 */
package app.slideshow.ui;

import android.graphics.Bitmap;

public interface BitmapReadyCallback {
    void onBitmapReady(Bitmap bitmap);
    void onError(Exception exception);
}
