/*
 * Click listener that keeps a reference to the preview screen and reads its fadeInSwitch on every
 * click. The flag therefore changes only when a click event arrives. A change to the switch made
 * without a click leaves Constantv2.isFadeIn as it was.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.Constantv2;
import com.app.videomaker.photomusic.PreviewActivityVideoSlideshow;

public final class FadeInSwitchListener implements View.OnClickListener {


    public FadeInSwitchListener(PreviewActivityVideoSlideshow previewScreen) {
        this.activity = previewScreen;
    }

    public final PreviewActivityVideoSlideshow activity;

    @Override
    public final void onClick(View view) {
        // Copies the switch state into the static Constantv2.isFadeIn, which every reader of
        // Constantv2 shares.
        if (FadeInSwitchListener.this.activity.fadeInSwitch.isChecked()) {
            Constantv2.isFadeIn = true;
        } else {
            Constantv2.isFadeIn = false;
        }
    }
}
