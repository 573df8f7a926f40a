/*
 * Ties a seek bar to the opacity of the image currently selected in the photo editor screen,
 * applying each progress change straight to that image.
 */
package app.slideshow.ui;

import android.widget.ImageView;
import android.widget.SeekBar;

import com.app.videomaker.photomusic.EditPhotoActivityPhotoEditor;

public class AlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final EditPhotoActivityPhotoEditor activity;

    public AlphaSeekBarListener(EditPhotoActivityPhotoEditor editPhotoActivity) {
        this.activity = editPhotoActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The selection is read on every change, so moving the bar after picking another image
        // fades that one; with nothing selected the change is dropped.
        ImageView imageView = this.activity.selectedImage;
        if (imageView != null) {
            // setImageAlpha takes 0 (transparent) to 255 (opaque), so progress is used unscaled.
            imageView.setImageAlpha(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
