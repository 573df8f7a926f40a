package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.PreviewActivityVideoSlideshow;

/**
 * Only makes fadeControlView visible. Nothing here hides it again.
 */
public final class ShowFadeControlClickListener implements View.OnClickListener {

    public final PreviewActivityVideoSlideshow activity;

    public ShowFadeControlClickListener(PreviewActivityVideoSlideshow previewScreen) {
        this.activity = previewScreen;
    }

    @Override
    public final void onClick(View view) {
        activity.fadeControlView.setVisibility(View.VISIBLE);
    }
}
