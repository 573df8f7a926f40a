/*
 * Portrait 3:4 aspect button of the preview screen: width 480 over height 640 is 0.75, the inverse
 * of the 4:3 button's 640 by 480.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.PreviewActivityVideoSlideshow;

public final class Ratio34ClickListener implements View.OnClickListener
{
    public final PreviewActivityVideoSlideshow activity;

    public Ratio34ClickListener(PreviewActivityVideoSlideshow activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Highlights border option 3 and sets the preview size to 480 and 640 in one tap.
        this.activity.showBorderLayout(3);
        this.activity.setPreviewSize(480, 640);
    }
}
