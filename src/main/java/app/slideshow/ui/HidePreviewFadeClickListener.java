/*
 * Click listener that hides the preview activity's fade control. The clicked view is not used.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.PreviewActivityVideoSlideshow;

public final class HidePreviewFadeClickListener implements View.OnClickListener {
    /**
     * fadeControlView is read through this reference on each click rather than captured when the
     * listener is built.
     */
    public final PreviewActivityVideoSlideshow activity;

    public HidePreviewFadeClickListener(PreviewActivityVideoSlideshow activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View v) {
        // GONE rather than INVISIBLE, so the fade control also stops taking layout space.
        activity.fadeControlView.setVisibility(View.GONE);
    }
}
