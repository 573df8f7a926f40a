/*
 * Seek-bar listener that holds the photo editor activity. Every progress change, whether it comes
 * from the user or from code, is applied as a rotation to the activity's anchorView.
 */
package app.slideshow.ui;

import android.view.View;
import android.widget.SeekBar;

import com.app.videomaker.photomusic.EditPhotoActivityPhotoEditor;

/**
 * Rotation slider of the photo editor: turns the selected overlay item by the slider value in
 * degrees.
 */
public class RotateListener implements SeekBar.OnSeekBarChangeListener {
    public final EditPhotoActivityPhotoEditor activity;

    public RotateListener(EditPhotoActivityPhotoEditor activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        View view = activity.anchorView;
        // When anchorView is null the slider still moves, but nothing rotates.
        if (view != null) {
            // The raw progress is used as degrees, so the seek bar's range is the rotation range.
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
