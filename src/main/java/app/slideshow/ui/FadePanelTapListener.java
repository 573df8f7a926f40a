/*
 * Click listener that holds the preview screen and hides its fadeControlView on any click of the
 * view it is attached to. It only ever hides that view; nothing here makes it visible again.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.PreviewActivityVideoSlideshow;

/**
 * Click handler that hides the option panel, removing it from layout.
 */
public final class FadePanelTapListener implements View.OnClickListener {
    public final PreviewActivityVideoSlideshow activity;

    @Override
    public final void onClick(View view) {
        activity.fadeControlView.setVisibility(View.GONE);
    }

    public FadePanelTapListener(PreviewActivityVideoSlideshow activity) {
        this.activity = activity;
    }

}
