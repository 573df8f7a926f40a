/*
 * Applies a colour chosen in a multi-choice dialog to one frame range. The constructor captures
 * the fragment, the range index and the drawing objects. onSelect then writes the colour into the
 * shared static frameRangeSettingsList, paints the swatch view with it and asks the fragment to
 * redraw that item.
 */
package app.slideshow.ui;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;

public final class ColorPickCallback implements MultiChoiceCallback {
    public final FrameFragment fragment;
    public final int index;
    public final TextView colorView;
    public final Canvas canvas;
    public final Paint paint;
    public final Bitmap bitmap;
    public final ImageView imageView;

    public ColorPickCallback(FrameFragment frameFragment, int index, TextView textView, Canvas canvas, Paint paint, Bitmap bitmap, ImageView imageView) {
        this.fragment = frameFragment;
        this.index = index;
        this.colorView = textView;
        this.canvas = canvas;
        this.paint = paint;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    @Override
    public final void onSelect(DialogInterface dialogInterface, int color, Integer[] colors) {
        FrameFragment frameFragment = this.fragment;
        int index = this.index;
        TextView textView = this.colorView;
        Canvas canvas = this.canvas;
        Paint paint = this.paint;
        Bitmap bitmap = this.bitmap;
        ImageView imageView = this.imageView;

        // The list entry is updated before redrawItem runs. redrawItem receives only the index and
        // the drawing objects, not the colour itself.
        MyApplicationVideoSlideshow.frameRangeSettingsList.get(index).color = color;
        textView.setBackgroundColor(color);
        frameFragment.redrawItem(index, canvas, paint, bitmap, imageView);
    }
}
