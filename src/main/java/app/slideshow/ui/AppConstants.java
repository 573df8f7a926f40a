/*
 * Callback pair used by a timed-text row. Both receive the entry index together with the canvas,
 * paint, bitmap and image view to draw the result into.
 */
package app.slideshow.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

/**
 * The owner of a timed-text row's seek bars: redraws entry index's preview after a change.
 */
public interface AppConstants {
    void drawPreview(int index, Canvas canvas, Paint paint, Bitmap bitmap, ImageView imageView);

    void renderFilter(int index, Canvas canvas, Paint paint, Bitmap bitmap, ImageView imageView);
}
