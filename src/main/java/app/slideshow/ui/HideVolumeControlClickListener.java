/*
 * Click listener that hides the preview activity's volume control, whichever view was clicked.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.PreviewActivityVideoSlideshow;

/**
 * HideVolumeControlClickListener – hides the volume control view of
 * {@link PreviewActivityVideoSlideshow}.
 */
public final class HideVolumeControlClickListener implements View.OnClickListener {

    /**
     * Kept so volumeControlView is read at click time. The listener keeps the activity reachable
     * for as long as the listener itself is referenced.
     */
    public final PreviewActivityVideoSlideshow activity;

    public HideVolumeControlClickListener(PreviewActivityVideoSlideshow activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // GONE rather than INVISIBLE, so the volume control no longer takes up layout space.
        activity.volumeControlView.setVisibility(View.GONE);
    }
}
