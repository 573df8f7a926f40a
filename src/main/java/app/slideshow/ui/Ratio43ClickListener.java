/*
 * Landscape 4:3 aspect button of the preview screen: 640 wide over 480 high is about 1.33, and
 * border index 4 is its slot among the 0 to 4 used by the ratio buttons.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.PreviewActivityVideoSlideshow;

public final class Ratio43ClickListener implements View.OnClickListener {
    
    public final PreviewActivityVideoSlideshow activity;

    public Ratio43ClickListener(PreviewActivityVideoSlideshow activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PreviewActivityVideoSlideshow activity = this.activity;
        // Quality option 4 goes with a 640x480 size; change both together.
        activity.showBorderLayout(4);
        activity.setPreviewSize(640, 480);
    }
}
