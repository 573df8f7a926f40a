/*
 * On each click, copies the checked state of the preview activity's fade-out switch into the
 * shared static flag Constantv2.isIsFadeOut, so other code reading the flag sees the switch's
 * current value.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.Constantv2;
import com.app.videomaker.photomusic.PreviewActivityVideoSlideshow;

public final class FadeOutCheckListener implements View.OnClickListener {
    public final PreviewActivityVideoSlideshow activity;

    public FadeOutCheckListener(PreviewActivityVideoSlideshow previewScreen) {
        this.activity = previewScreen;
    }

    @Override
    public final void onClick(View v) {
        if (activity.fadeOutSwitch.isChecked()) {
            Constantv2.isIsFadeOut = true;
        } else {
            Constantv2.isIsFadeOut = false;
        }
    }
}
