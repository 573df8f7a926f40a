/*
 * Click listener that copies the fade-in switch's checked state in the template editor into the
 * static Constantv2.isFadeIn flag.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.Constantv2;
import com.app.videomaker.photomusic.VideoEditorActivityVideoTemplate;

public final class FadeInToggleListener implements View.OnClickListener {
    public final VideoEditorActivityVideoTemplate activity;

    public FadeInToggleListener(VideoEditorActivityVideoTemplate activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final VideoEditorActivityVideoTemplate activity = this.activity;
        // The switch is read when the click arrives, so the flag follows the state the switch
        // shows after the click.
        if (activity.fadeInSwitch.isChecked()) {
            Constantv2.isFadeIn = true;
        } else {
            Constantv2.isFadeIn = false;
        }
    }
}
