/*
 * Portrait 9:16 aspect button; 480 wide over 850 high is about 0.565, near 9/16 = 0.5625, and
 * mirrors the 16:9 button's 850 by 480.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.PreviewActivityVideoSlideshow;

/**
 * Applies border layout 1 together with a 480 by 850 preview size; the two calls always run as a
 * pair.
 */
public final class Ratio916ClickListener implements View.OnClickListener {

    public final PreviewActivityVideoSlideshow activity;

    public Ratio916ClickListener(PreviewActivityVideoSlideshow previewScreen) {
        this.activity = previewScreen;
    }

    @Override
    public final void onClick(View view) {
        PreviewActivityVideoSlideshow previewActivity = this.activity;
        previewActivity.showBorderLayout(1);
        previewActivity.setPreviewSize(480, 850);
    }
}
