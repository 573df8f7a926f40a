/*
 * Yes button of the template editor's remove-music dialog. It pauses playback, clears the chosen
 * music path, hides the waveform, shows a toast, restores full player volume and only then closes
 * the dialog, so the editor is fully back on the original audio before the dialog goes away.
 */
package app.slideshow.ui;

import com.google.android.exoplayer2.SimpleExoPlayer;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.app.videomaker.photomusic.VideoEditorActivityVideoTemplate;

/**
 * RemoveMusicConfirmClickListener – switches back to the original video audio
 * and closes the dialog.
 */
public final class RemoveMusicConfirmClickListener implements View.OnClickListener {

    public final VideoEditorActivityVideoTemplate activity;
    public final Dialog dialog;

    public RemoveMusicConfirmClickListener(VideoEditorActivityVideoTemplate activity,
                                Dialog dialog) {
        this.activity = activity;
        this.dialog   = dialog;
    }

    @Override
    public void onClick(View view) {
        VideoEditorActivityVideoTemplate activity = this.activity;
        Dialog dialog = this.dialog;

        // Playback is paused and musicPath emptied first, so an empty path marks the original
        // audio; the waveform of the picked music is hidden.
        activity.pausePlayback();
        activity.musicPath = "";
        // GONE also frees the waveform's layout space, unlike INVISIBLE.
        activity.waveformLayout.setVisibility(View.GONE);
        Toast.makeText(activity.context,
                "You will use the original audio!",
                Toast.LENGTH_SHORT).show();
        SimpleExoPlayer player = activity.player;
        // player may still be null; setVolume(1.0f) is called only when it exists.
        if (player != null) {
            // 1.0f is ExoPlayer's full volume (range 0 to 1), so the video's own sound plays at
            // its normal level again.
            player.setVolume(1.0f);
        }
        // The dialog closes last, after the audio state is reset.
        dialog.dismiss();
    }
}
