/*
 * Click handler that closes the preview screen's volume control; it is the counterpart of
 * VolumeClickListener, which makes the same view visible.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.PreviewActivityVideoSlideshow;

/**
 * Hides the preview's volume control. GONE also frees its layout space.
 */
public final class VolumePanelTapListener implements View.OnClickListener {

    public final PreviewActivityVideoSlideshow activity;

    @Override
    public final void onClick(View v) {
        // Hiding an already hidden view has no effect.
        activity.volumeControlView.setVisibility(View.GONE);
    }

    public VolumePanelTapListener(PreviewActivityVideoSlideshow activity) {
        this.activity = activity;
    }
}
