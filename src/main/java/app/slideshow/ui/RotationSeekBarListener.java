/*
 * Rotates the tool view selected on the add-label screen as a seek bar moves.
 */
package app.slideshow.ui;

import android.view.View;
import android.widget.SeekBar;

import com.app.videomaker.photomusic.AddLabelForVideoActivityVideoSlideshow;

public class RotationSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final AddLabelForVideoActivityVideoSlideshow activity;

    public RotationSeekBarListener(AddLabelForVideoActivityVideoSlideshow addLabelActivity) {
        this.activity = addLabelActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        View view = this.activity.selectedToolView;
        if (view != null) {
            // Progress is taken as degrees, so 90 turns the view a quarter turn about its pivot;
            // with nothing selected the change is skipped.
            view.setRotation(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
