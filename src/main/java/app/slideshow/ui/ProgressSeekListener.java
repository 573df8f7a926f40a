/*
 * Ties a seek bar to one effect: each change stores the progress, scaled by
 * MyApplicationVideoSlideshow.progressScale, as that effect's progressValue in the shared
 * effectList, then asks the owner to render the filter again onto the given canvas, bitmap and
 * image view.
 */
package app.slideshow.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;

/**
 * Handles seek bar interactions for effect adjustment
 */
public class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final AppConstants owner;
    public final int index;
    public final Canvas canvas;
    public final Paint paint;
    public final Bitmap bitmap;
    public final ImageView imageView;

    public ProgressSeekListener(AppConstants owner, int i, Canvas canvas, Paint paint, Bitmap bitmap, ImageView imageView) {
        this.owner = owner;
        this.index = i;
        this.canvas = canvas;
        this.paint = paint;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        AppConstants appConstants = this.owner;
        // The float product is truncated to int: a scale of 0.5 turns progress 7 into 3.
        MyApplicationVideoSlideshow.instance.effectList.get(this.index).progressValue = (int) (((float) seekBar.getProgress()) * MyApplicationVideoSlideshow.progressScale);
        appConstants.renderFilter(this.index,this.canvas, this.paint, this.bitmap, this.imageView);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        AppConstants appConstants = this.owner;
        // Repeats the update on release so the final position is stored and rendered.
        MyApplicationVideoSlideshow.instance.effectList.get(this.index).progressValue = (int) (((float) seekBar.getProgress()) * MyApplicationVideoSlideshow.progressScale);
        appConstants.renderFilter(this.index,this.canvas, this.paint, this.bitmap, this.imageView);
    }
}
