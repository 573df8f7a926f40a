package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.VideoChangeMusicActivity;

/**
 * HideOverlayClickListener – hides the volume control view of
 * {@link VideoChangeMusicActivity}.
 */
public final class HideOverlayClickListener implements View.OnClickListener {

    public final VideoChangeMusicActivity activity;

    public HideOverlayClickListener(VideoChangeMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // GONE removes the volume control from layout; HideVolumeControlClickListener does the same on the
        // preview screen.
        activity.volumeControlView.setVisibility(View.GONE);
    }
}
