/*
 * Click handler that drops any chosen music. It pauses playback, clears musicPath, hides the
 * waveform root, confirms by toast, sets the player back to full volume and closes the dialog.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.app.videomaker.photomusic.VideoChangeMusicActivity;

public final class OriginalAudioClickListener implements View.OnClickListener {
    public final VideoChangeMusicActivity activity;
    public final Dialog dialog;

    public OriginalAudioClickListener(VideoChangeMusicActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        VideoChangeMusicActivity activity = this.activity;
        Dialog dialog = this.dialog;
        activity.pausePlayback();
        activity.musicPath = "";
        activity.waveSoundRoot.setVisibility(View.GONE);
        Toast.makeText(activity.activity, "You will use the original audio!", Toast.LENGTH_SHORT).show();
        // exoPlayer may not exist yet, so the volume is set only when it does.
        if (activity.exoPlayer != null) {
            activity.exoPlayer.setVolume(1.0F);
        }
        dialog.dismiss();
    }
}
