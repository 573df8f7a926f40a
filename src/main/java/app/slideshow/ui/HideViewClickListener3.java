package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.PreviewActivityVideoSlideshow;

/**
 * HideViewClickListener3 – hides the volume control view of
 * {@link PreviewActivityVideoSlideshow}.
 */
public final class HideViewClickListener3 implements View.OnClickListener {

    public final PreviewActivityVideoSlideshow activity;

    public HideViewClickListener3(PreviewActivityVideoSlideshow activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // GONE rather than INVISIBLE, so the volume control no longer takes up layout space.
        activity.volumeControlView.setVisibility(View.GONE);
    }
}
