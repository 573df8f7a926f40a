/*
 * Seek-bar listener for one row of FrameFragment. It stores the bar's progress as the level of
 * frameRangeSettingsList entry index and asks owner.drawPreview to repaint that row's bitmap into
 * its image view. FrameFragment handles that call through updateFrame. Because drawText adds level
 * to textSize, progress 20 on a base size of 40 draws at 60.
 */
package app.slideshow.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;

/**
 * Writes the seek bar's progress into the level of one entry of groupItems and redraws that
 * entry's preview. index must be valid for groupItems.
 */
public class FrameLevelSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final AppConstants owner;
    public final int index;
    public final Canvas canvas;
    public final Paint paint;
    public final Bitmap bitmap;
    public final ImageView imageView;

    public FrameLevelSeekListener(AppConstants appConstants, int i, Canvas canvas, Paint paint, Bitmap bitmap, ImageView imageView) {
        this.owner = appConstants;
        this.index = i;
        this.canvas = canvas;
        this.paint = paint;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        // This reads getProgress, which equals the i argument. fromUser is ignored, so setProgress
        // calls made after this listener is attached also write level.
        MyApplicationVideoSlideshow.frameRangeSettingsList.get(this.index).level = seekBar.getProgress();
        this.owner.drawPreview(this.index, this.canvas, this.paint, this.bitmap, this.imageView);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Applied on touch start as well, so a touch without dragging still redraws.
        MyApplicationVideoSlideshow.frameRangeSettingsList.get(this.index).level = seekBar.getProgress();
        this.owner.drawPreview(this.index, this.canvas, this.paint, this.bitmap, this.imageView);
    }

    /**
     * Nothing to do on release, because every change has already been stored.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
