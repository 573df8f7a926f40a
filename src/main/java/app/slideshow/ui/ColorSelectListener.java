/*
 * Handles a color choice for one frame entry. It stores the chosen color in the shared
 * frameRangeSettingsList at the captured index, paints the text view's background with it and asks
 * the FrameFragment to redraw that frame. The canvas, paint, bitmap and image view are captured at
 * construction and passed on unchanged.
 */
package app.slideshow.ui;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;

import java.util.Objects;

public final class ColorSelectListener implements MultiChoiceCallback {
    public final FrameFragment target;
    public final int index;
    public final TextView textView;
    public final Canvas canvas;
    public final Paint paint;
    public final Bitmap bitmap;
    public final ImageView imageView;

    public ColorSelectListener(FrameFragment frameFragment, int i, TextView textView, Canvas canvas, Paint paint, Bitmap bitmap, ImageView imageView) {
        this.target = frameFragment;
        this.index = i;
        this.textView = textView;
        this.canvas = canvas;
        this.paint = paint;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    @Override
    public final void onSelect(DialogInterface dialogInterface, int i, Integer[] numArr) {
        FrameFragment frameFragment = this.target;
        int i2 = this.index;
        TextView textView = this.textView;
        Canvas canvas = this.canvas;
        Paint paint = this.paint;
        Bitmap bitmap = this.bitmap;
        ImageView imageView = this.imageView;
        Objects.requireNonNull(frameFragment);
        // The global entry is updated before updateFrame runs; an index outside
        // frameRangeSettingsList throws IndexOutOfBoundsException.
        MyApplicationVideoSlideshow.frameRangeSettingsList.get(i2).color = i;
        textView.setBackgroundColor(i);
        frameFragment.updateFrame(i2, canvas, paint, bitmap, imageView);
    }
}
