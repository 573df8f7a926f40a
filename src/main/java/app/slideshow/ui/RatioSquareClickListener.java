/*
 * Square 1:1 aspect button of the preview screen, the only ratio button using border index 0; like
 * the others, it calls showBorderLayout before setPreviewSize on every tap.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.PreviewActivityVideoSlideshow;

public final class RatioSquareClickListener implements View.OnClickListener {

    public final PreviewActivityVideoSlideshow activity;

    public RatioSquareClickListener(PreviewActivityVideoSlideshow activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Border layout goes back to 0 and the preview becomes a fixed 480 by 480 square.
        activity.showBorderLayout(0);
        activity.setPreviewSize(480, 480);
    }
}
