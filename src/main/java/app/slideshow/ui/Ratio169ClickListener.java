/*
 * Aspect button of the preview screen for 16:9: 850/480 ≈ 1.77, close to 16/9 ≈ 1.78. The activity
 * applies the border index first and then the size.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.PreviewActivityVideoSlideshow;

/**
 * Ratio169ClickListener – shows border layout 2 and sets the preview size to 850x480.
 */
public final class Ratio169ClickListener implements View.OnClickListener {

    public final PreviewActivityVideoSlideshow activity;

    public Ratio169ClickListener(PreviewActivityVideoSlideshow activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PreviewActivityVideoSlideshow activity = this.activity;
        activity.showBorderLayout(2);
        // Both calls run on every click, so repeating it reapplies the same layout and size.
        activity.setPreviewSize(850, 480);
    }
}
