/*
 * Click listener for the change-music screen. When music has been chosen, it stops playback, shows
 * the progress dialog, builds an FFmpeg audio filter from the fade and volume settings in
 * Constantv2, and starts an asynchronous FFmpeg job. The job combines the activity's video with
 * the music into a timestamped mp4 in AppFileUtils.changeMusicDir, and VideoSaveCallback receives
 * the result together with the output path. Without music, only a message is shown.
 */
package app.slideshow.ui;

import android.view.View;
import android.widget.TextView;

import com.app.videomaker.photomusic.Constantv2;
import com.app.videomaker.photomusic.R;
import com.app.videomaker.photomusic.VideoChangeMusicActivity;

import com.arthenica.mobileffmpeg.FFmpeg;

import java.io.File;

/**
 * Replaces the video's audio track with the chosen music and writes the result to a new mp4 file.
 */
public final class SaveVideoClickListener implements View.OnClickListener {
    public final VideoChangeMusicActivity activity;

    public SaveVideoClickListener(VideoChangeMusicActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the UI thread. executeAsync returns straight away, so this method ends as soon as
     * the job has started, and the dialog stays open until the callback.
     */
    @Override
    public final void onClick(View view) {
        // An empty musicPath means no music has been chosen.
        if (!activity.musicPath.equalsIgnoreCase("")) {
            // Both the video player and the music player are halted before encoding, so nothing
            // keeps playing behind the dialog.
            activity.pauseExoPlayer();

            // The null check covers a music player that was never created.
            if (activity.musicPlayer != null && activity.musicPlayer.isPlaying())
                activity.musicPlayer.stop();

            if (activity.downloadDialog != null && activity.downloadDialog.isShowing())
                ;

            if (activity.downloadDialog != null && !activity.downloadDialog.isShowing())
                activity.downloadDialog.show();

            activity.downloadDialog.show();

            ((TextView) activity.downloadDialog.findViewById(R.id.tv_title)).setText(activity.getString(R.string.crafting3));
            ((TextView) activity.downloadDialog.findViewById(R.id.tvDownloading)).setText(activity.getString(R.string.crafting4));
            File outputDir = AppFileUtils.changeMusicDir;
            // mkdirs also creates any missing parent folders before FFmpeg writes into the
            // directory.
            if (!outputDir.exists())
                outputDir.mkdirs();
            // The timestamp keeps each output name distinct.
            String outputPath = new File(outputDir, "Video_Change_Music_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
            // durationVideo is in milliseconds. For example, 30000 ms with a 3 s fade gives a
            // start of 26, so the fade ends at 29 s, one second before the end.
            int fadeOutStart = Constantv2.durationVideo / 1000 - Constantv2.timeFadeOutEffect - 1;
            // The four branches below cover every combination of fade flags, so one of them always
            // replaces this value. volume always comes last.
            String audioFilter = "afade=t=in:st=0:d=" + Constantv2.timeFadeInEffect + ",afade=t=out:st=" + fadeOutStart + ":d=" + Constantv2.timeFadeOutEffect + ",volume=" + Constantv2.volumeMusicBackground;

            // Exactly one branch matches. For example, fade-in only with timeFadeInEffect 2 and
            // volume v gives "afade=t=in:st=0:d=2,volume=v". With both flags off, only the volume
            // filter is left. The integer division above drops the fraction, so 30999 ms counts as
            // 30 s.
            if (Constantv2.isFadeIn && !Constantv2.isIsFadeOut)
                audioFilter = "afade=t=in:st=0:d=" + Constantv2.timeFadeInEffect + ",volume=" + Constantv2.volumeMusicBackground;
            else if (!Constantv2.isFadeIn && Constantv2.isIsFadeOut)
                audioFilter = "afade=t=out:st=" + fadeOutStart + ":d=" + Constantv2.timeFadeOutEffect + ",volume=" + Constantv2.volumeMusicBackground;
            else if (Constantv2.isFadeIn && Constantv2.isIsFadeOut)
                audioFilter = "afade=t=in:st=0:d=" + Constantv2.timeFadeInEffect + ",afade=t=out:st=" + fadeOutStart + ":d=" + Constantv2.timeFadeOutEffect + ",volume=" + Constantv2.volumeMusicBackground;
            else if (!Constantv2.isFadeIn && !Constantv2.isIsFadeOut)
                audioFilter = "volume=" + Constantv2.volumeMusicBackground;
            // Copies the first input's video stream without re-encoding and takes audio from the
            // second input as AAC. -shortest stops at the shorter input.
            FFmpeg.executeAsync(new String[]{"-i", activity.filePath, "-i", activity.musicPath, "-af", audioFilter, "-c:v", "copy", "-c:a", "aac", "-map", "0:v:0", "-map", "1:a:0", "-shortest", outputPath}, new VideoSaveCallback(activity, outputPath));
        } else {
            // Nothing else runs on this path: no dialog opens and no FFmpeg job starts.
            MessageHelper.showMessage(activity.activity, "you haven't selected music yet!");
        }
    }
}
