package app.slideshow.ui;

import android.graphics.Bitmap;

public interface BitmapLoadCallback2 {
    void onBitmapReady(Bitmap bitmap);
    void onError(Exception exception);
}
