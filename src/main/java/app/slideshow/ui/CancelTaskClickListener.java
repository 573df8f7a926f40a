package app.slideshow.ui;

import android.app.Dialog;
import android.view.View;

import com.app.videomaker.photomusic.VideoEditorActivityVideoTemplate;

public final class CancelTaskClickListener implements View.OnClickListener {
    public final VideoEditorActivityVideoTemplate activity;
    public final Dialog dialog;

    public CancelTaskClickListener(VideoEditorActivityVideoTemplate videoEditorActivityVideoTemplate, Dialog dialog2) {
        this.activity = videoEditorActivityVideoTemplate;
        this.dialog = dialog2;
    }

    /**
     * Cancels commandTask and its ffmpeg run before dismissing the dialog and finishing the editor, in that order.
     */
    @Override
    public final void onClick(View view) {
        VideoEditorActivityVideoTemplate editorActivity = this.activity;
        Dialog dialog2 = this.dialog;
        editorActivity.commandTask.cancel(true);
        // the ffmpeg run started by the task stops too
        com.arthenica.mobileffmpeg.FFmpeg.cancel();
        dialog2.dismiss();
        editorActivity.finish();
    }
}
