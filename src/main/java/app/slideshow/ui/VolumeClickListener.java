/*
 * Click handler that only reveals the preview screen's volumeControlView; VolumePanelTapListener
 * hides the same view again.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.PreviewActivityVideoSlideshow;

/** Opens the music volume control. */
public final class VolumeClickListener implements View.OnClickListener {
    public final PreviewActivityVideoSlideshow activity;

    public VolumeClickListener(PreviewActivityVideoSlideshow activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // No other state changes, so repeated taps do nothing more.
        activity.volumeControlView.setVisibility(View.VISIBLE);
    }
}
