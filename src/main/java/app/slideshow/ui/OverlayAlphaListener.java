/*
 * Keeps the preview's filter overlay opacity in step with a seek bar and stores the raw value in
 * the app state.
 */
package app.slideshow.ui;

import android.widget.SeekBar;

import com.app.videomaker.photomusic.PreviewActivityVideoSlideshow;

public class OverlayAlphaListener implements SeekBar.OnSeekBarChangeListener {

    public final PreviewActivityVideoSlideshow activity;

    public OverlayAlphaListener(PreviewActivityVideoSlideshow activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is treated as 0 to 255: 0 gives a fully transparent overlay, 255 an opaque one,
        // and 128 about 0.5. appState keeps the integer.
        float alpha = (float) progress / 255.0f;
        activity.filterImageView.setAlpha(alpha);
        activity.appState.alpha = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
