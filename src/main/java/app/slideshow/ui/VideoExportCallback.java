/*
 * Runs when the editor's FFmpeg render finishes and decides what happens next. When the render
 * succeeds and a music track is chosen, a second asynchronous FFmpeg run copies the rendered
 * video, mixes in the music with the chosen fades and volume, and writes a new NVideo_ file in
 * appDir. ScanCompleteListener then handles that new file. With no music, the editor opens the
 * player on its existing output. When the render fails, the progress dialog is closed and a
 * failure message is shown.
 */
package app.slideshow.ui;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.app.videomaker.photomusic.Constantv2;
import com.app.videomaker.photomusic.R;
import com.app.videomaker.photomusic.VideoEditorActivityVideoTemplate;
import com.app.videomaker.photomusic.VideoPlayActivityGalleryvideo;

import java.io.File;

public final class VideoExportCallback implements com.arthenica.mobileffmpeg.ExecuteCallback {

    public final VideoEditorActivityVideoTemplate activity;

    public VideoExportCallback(VideoEditorActivityVideoTemplate activity) {
        this.activity = activity;
    }

    @Override
    public final void apply(long processingTime, int result) {
        VideoEditorActivityVideoTemplate editor = activity;
        // FFmpeg reports 0 for success. Any other code takes the failure branch.
        if (result == 0) {
            editor.downloadDialog.dismiss();
            // An empty musicPath skips the remix and opens the player on outputPath directly.
            if (!editor.musicPath.equalsIgnoreCase("")) {
                // The same dialog is shown again with new title and progress texts for the music
                // pass.
                editor.downloadDialog.show();
                ((TextView) editor.downloadDialog.findViewById(R.id.tv_title)).setText(editor.getString(R.string.crafting3));
                ((TextView) editor.downloadDialog.findViewById(R.id.tvDownloading)).setText(editor.getString(R.string.crafting4));
                String fileName = "NVideo_" + System.currentTimeMillis() + ".mp4";
                String outputPath = new File(AppFileUtils.appDir, fileName).getAbsolutePath();
                // The fade-out starts this many seconds into the video. For example, durationVideo
                // 30000 ms with timeFadeOutEffect 3 gives 30 - 3 - 1 = 26. Integer division drops
                // fractions, so 30500 ms also gives 26.
                final int effectStart = (Constantv2.durationVideo / 1000) - Constantv2.timeFadeOutEffect - 1;
                String filter = "afade=t=in:st=0:d=" + Constantv2.timeFadeInEffect + ",afade=t=out:st=" + effectStart + ":d=" + Constantv2.timeFadeOutEffect + ",volume=" + Constantv2.volumeMusicBackground;
                // The four branches cover every combination of isFadeIn and isIsFadeOut, so the
                // default filter string above is always replaced.
                if (Constantv2.isFadeIn && !Constantv2.isIsFadeOut) {
                    filter = "afade=t=in:st=0:d=" + Constantv2.timeFadeInEffect + ",volume=" + Constantv2.volumeMusicBackground;
                } else if (!Constantv2.isFadeIn && Constantv2.isIsFadeOut) {
                    filter = "afade=t=out:st=" + effectStart + ":d=" + Constantv2.timeFadeOutEffect + ",volume=" + Constantv2.volumeMusicBackground;
                } else if (Constantv2.isFadeIn && Constantv2.isIsFadeOut) {
                    filter = "afade=t=in:st=0:d=" + Constantv2.timeFadeInEffect + ",afade=t=out:st=" + effectStart + ":d=" + Constantv2.timeFadeOutEffect + ",volume=" + Constantv2.volumeMusicBackground;
                } else if (!Constantv2.isFadeIn && !Constantv2.isIsFadeOut) {
                    filter = "volume=" + Constantv2.volumeMusicBackground;
                }
                // The video stream is copied from the rendered file without re-encoding. The first
                // audio stream of the music file is filtered and encoded to AAC, and -shortest
                // ends the output with whichever input ends first.
                String[] cmd = {
                        "-i", editor.outputPath,
                        "-i", editor.musicPath,
                        "-af", filter,
                        "-c:v", "copy",
                        "-c:a", "aac",
                        "-map", "0:v:0",
                        "-map", "1:a:0",
                        "-shortest",
                        outputPath
                };
                final String finalOutputPath = outputPath;
                com.arthenica.mobileffmpeg.FFmpeg.executeAsync(cmd, new ScanCompleteListener(editor, finalOutputPath));
            } else {
                editor.finishWithSavedVideo(VideoPlayActivityGalleryvideo.class, Intent.EXTRA_TEXT, editor.outputPath);
            }
        } else {
            // The dialog may be null or already hidden, so it is checked before dismissing.
            Dialog dialog = editor.downloadDialog;
            if (dialog != null && dialog.isShowing()) {
                editor.downloadDialog.dismiss();
            }
            MessageHelper.showMessage(editor.context, "Failed..");
        }
    }
}
