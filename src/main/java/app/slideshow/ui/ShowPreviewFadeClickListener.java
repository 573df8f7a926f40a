/*
 * Click listener for the one-transition preview screen. Unlike the other fade buttons, it has no
 * music check and does not pause playback.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.PreviewActivityVideoSlideshow;

/**
 * Only makes fadeControlView visible. Nothing here hides it again.
 */
public final class ShowPreviewFadeClickListener implements View.OnClickListener {

    public final PreviewActivityVideoSlideshow activity;

    public ShowPreviewFadeClickListener(PreviewActivityVideoSlideshow previewScreen) {
        this.activity = previewScreen;
    }

    @Override
    public final void onClick(View view) {
        activity.fadeControlView.setVisibility(View.VISIBLE);
    }
}
