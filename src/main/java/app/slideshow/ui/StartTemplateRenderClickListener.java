package app.slideshow.ui;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.View;

import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;
import com.app.videomaker.photomusic.VideoEditorActivityVideoTemplate;

/**
 * Starts a render: writes the watermark GIF, stops playback, shows the download dialog, then runs
 * a CommandBuildTask.
 */
public final class StartTemplateRenderClickListener implements View.OnClickListener {
    public final VideoEditorActivityVideoTemplate activity;

    @Override
    public final void onClick(View v) {
        // Pro users always get false; showWatermark applies only to non-pro users.
        if (!ProVersionStore.isProVersion(activity)) {
            activity.writeWatermarkGif(AppFileUtils.appDir + "/.tempUV", VideoEditorActivityVideoTemplate.showWatermark);
        } else {
            activity.writeWatermarkGif(AppFileUtils.appDir + "/.tempUV", false);
        }

        activity.stopPlayer();
        MediaPlayer player = activity.musicPlayer;
        // The music player may be null or already stopped; stop is called only while it is
        // playing.
        if (player != null && player.isPlaying()) {
            this.activity.musicPlayer.stop();
        }

        Dialog dialog = this.activity.downloadDialog;
        if (dialog != null) {
            dialog.isShowing();
        }

        dialog = this.activity.downloadDialog;
        // show is called only when the dialog is not already showing.
        if (dialog != null && !dialog.isShowing()) {
            this.activity.downloadDialog.show();
        }

        // A new CommandBuildTask is made on every click and replaces the earlier commandTask reference.
        this.activity.commandTask = this.activity.new CommandBuildTask();
        this.activity.commandTask.execute(new Void[0]);
    }

    public StartTemplateRenderClickListener(VideoEditorActivityVideoTemplate activity) {
        this.activity = activity;
    }
}
