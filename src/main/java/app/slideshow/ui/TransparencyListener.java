/*
 * Applies a seek bar's progress to whichever image the label screen has selected at that moment,
 * so moving the bar after a new selection changes the new image.
 */
package app.slideshow.ui;

import android.widget.ImageView;
import android.widget.SeekBar;

import com.app.videomaker.photomusic.AddLabelForVideoActivityVideoSlideshow;

/**
 * Transparency slider of the label screen: sets the alpha (0 to 255) of the selected image.
 */
public class TransparencyListener implements SeekBar.OnSeekBarChangeListener {
    public final AddLabelForVideoActivityVideoSlideshow activity;

    public TransparencyListener(AddLabelForVideoActivityVideoSlideshow activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for programmatic progress changes too, since fromUser is ignored; with no image
        // selected the change is dropped.
        ImageView imageView = activity.selectedImageView;
        if (imageView != null) {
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
