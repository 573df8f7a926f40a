/*
 * Turns a seek bar's position into a signed offset around 50 and stores it as the offset of one
 * slide's frame range settings, then asks the owner to redraw that slide's preview. The same
 * mapping runs both on every progress change and when a touch starts, so the preview updates as
 * soon as the thumb is grabbed. Releasing the thumb does nothing.
 */
package app.slideshow.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;

public class CenteredSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final AppConstants owner;
    /**
     * Position in MyApplicationVideoSlideshow.frameRangeSettingsList that this listener writes to;
     * it must lie inside that list or get throws on every callback.
     */
    public final int index;
    public final Canvas canvas;
    public final Paint paint;
    public final Bitmap bitmap;
    public final ImageView imageView;

    public CenteredSeekListener(AppConstants appConstants, int i, Canvas canvas, Paint paint, Bitmap bitmap, ImageView imageView) {
        this.owner = appConstants;
        this.index = i;
        this.canvas = canvas;
        this.paint = paint;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        int progress = seekBar.getProgress();
        int distance = 50;
        // Both branches give progress minus 50: progress 30 gives distance 20 and offset -20,
        // progress 70 gives offset 20, and 50 gives 0.
        if (progress < 50) {
            distance = 50 - progress;
            progress = -distance;
        } else {
            progress -= 50;
        }
        MyApplicationVideoSlideshow.frameRangeSettingsList.get(this.index).offset = progress;
        // The redraw targets the same canvas, paint, bitmap and image view this listener was built
        // with, so each slide's listener updates only its own preview.
        this.owner.drawPreview(this.index, this.canvas, this.paint, this.bitmap, this.imageView);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        int distance = 50;
        if (progress < 50) {
            distance = 50 - progress;
            progress = -distance;
        } else {
            progress -= 50;
        }
        MyApplicationVideoSlideshow.frameRangeSettingsList.get(this.index).offset = progress;
        this.owner.drawPreview(this.index, this.canvas, this.paint, this.bitmap, this.imageView);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
