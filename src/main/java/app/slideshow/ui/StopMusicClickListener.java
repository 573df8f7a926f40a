/*
 * Stops all playback and leaves the music screen. It pauses the ExoPlayer, stops musicPlayer when
 * one exists, dismisses the given dialog and finishes the activity.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.view.View;

import com.app.videomaker.photomusic.VideoChangeMusicActivity;

public final class StopMusicClickListener implements View.OnClickListener {
    public final VideoChangeMusicActivity activity;
    public final Dialog dialog;

    public StopMusicClickListener(VideoChangeMusicActivity videoChangeMusicActivity, Dialog dialog) {
        this.activity = videoChangeMusicActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        VideoChangeMusicActivity activity = this.activity;
        Dialog dialog = this.dialog;

        activity.pauseExoPlayer();
        // Only musicPlayer is null-checked; pauseExoPlayer() runs unconditionally before it.
        if (activity.musicPlayer != null) {
            activity.musicPlayer.stop();
        }
        dialog.dismiss();
        activity.finish();
    }
}
