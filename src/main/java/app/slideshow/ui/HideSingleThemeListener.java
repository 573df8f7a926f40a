/*
 * Click listener that hides the preview's single-theme view and rebuilds the preview when the
 * app-wide restartFrames flag is set.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;
import com.app.videomaker.photomusic.PreviewActivityVideoSlideshow;

/**
 * GONE hides the single-theme view and also removes its space from the layout.
 */
public final class HideSingleThemeListener implements View.OnClickListener {
    public final PreviewActivityVideoSlideshow preview;

    public HideSingleThemeListener(PreviewActivityVideoSlideshow preview) {
        this.preview = preview;
    }

    @Override
    public final void onClick(View view) {
        this.preview.singleThemeView.setVisibility(View.GONE);
        // As the view's X: frames taken by its pair preview are made again.
        if (MyApplicationVideoSlideshow.restartFrames) {
            // Runs after the view is hidden, and again on every later click while the static flag
            // stays true. The flag is not reset here.
            this.preview.rebuildPreview();
        }
    }
}
