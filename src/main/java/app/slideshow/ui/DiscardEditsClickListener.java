/*
 * Discard button of a dialog over VideoEditorActivityVideoTemplate. It halts playback twice: first
 * through the activity's stopPlayer, then by stopping musicPlayer directly. After that it closes
 * the dialog and finishes the activity.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.View;

import com.app.videomaker.photomusic.VideoEditorActivityVideoTemplate;

public final class DiscardEditsClickListener implements View.OnClickListener {
    public final VideoEditorActivityVideoTemplate activity;
    public final Dialog dialog;

    public DiscardEditsClickListener(VideoEditorActivityVideoTemplate activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Playback stops before the dialog closes and the activity finishes, so no audio outlives
        // the screen.
        this.activity.stopPlayer();
        // A second player, separate from whatever stopPlayer handles.
        MediaPlayer mediaPlayer = this.activity.musicPlayer;
        // musicPlayer can be null, so it is stopped only when present.
        if (mediaPlayer != null)
            mediaPlayer.stop();
        this.dialog.dismiss();
        this.activity.finish();
    }
}
