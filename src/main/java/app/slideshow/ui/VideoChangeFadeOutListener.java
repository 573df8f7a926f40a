/*
 * Mirror of the fade-in listener for the fade-out switch: one listener per activity, with no state
 * of its own beyond the activity reference.
 */
package app.slideshow.ui;

import android.view.View;

import com.app.videomaker.photomusic.Constantv2;
import com.app.videomaker.photomusic.VideoChangeMusicActivity;

/**
 * Copies the fade-out switch into the global Constantv2.isIsFadeOut on each click.
 */
public final class VideoChangeFadeOutListener implements View.OnClickListener {

    /**
     * The flag is static, so it keeps its last value after this screen closes.
     */
    public final VideoChangeMusicActivity activity;

    public VideoChangeFadeOutListener(VideoChangeMusicActivity ownerActivity) {
        this.activity = ownerActivity;
    }

    @Override
    public final void onClick(View view) {
        // A switch toggles before its click listener runs, so this reads the new state.
        if (activity.fadeOutSwitch.isChecked())
            Constantv2.isIsFadeOut = true;
        else
            Constantv2.isIsFadeOut = false;
    }
}
