/*
 * Copies the checked state of the activity's fade-out switch into the static
 * Constantv2.isIsFadeOut flag on each click, so other code can read it globally.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.Constantv2;
import com.app.videomaker.photomusic.VideoEditorActivityVideoTemplate;

public final class FadeOutToggleListener implements View.OnClickListener {
    public final VideoEditorActivityVideoTemplate activity;

    public FadeOutToggleListener(VideoEditorActivityVideoTemplate activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View v) {
        // The switch's state is read at click time, so the flag matches the state current at that
        // click.
        if (activity.fadeOutSwitch.isChecked()) {
            Constantv2.isIsFadeOut = true;
        } else {
            Constantv2.isIsFadeOut = false;
        }
    }
}
