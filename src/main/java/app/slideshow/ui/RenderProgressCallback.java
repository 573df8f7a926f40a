/*
 * Turns each statistics report into a whole percent and posts it to the main thread's Handler, so
 * the progress bar is updated on the UI thread whatever thread delivers the report. Reports with
 * no time, or that arrive before downloadProgress exists, are skipped.
 */
package app.slideshow.ui;

import android.os.Handler;
import android.os.Looper;

import com.app.videomaker.photomusic.VideoEditorActivityVideoTemplate;

/**
 * Render progress of the template editor: the time ffmpeg has reached, as a percentage of the
 * template's duration, drives the progress bar of the crafting dialog.
 */
public class RenderProgressCallback implements com.arthenica.mobileffmpeg.StatisticsCallback {
    public final VideoEditorActivityVideoTemplate activity;

    public RenderProgressCallback(VideoEditorActivityVideoTemplate activity) {
        this.activity = activity;
    }

    @Override
    public void apply(com.arthenica.mobileffmpeg.Statistics stats) {
        if (stats == null || stats.getTime() <= 0 || activity.downloadProgress == null) {
            return;
        }
        // duration is in seconds, e.g. "15.5"; 7750 ms of it gives 50
        final int percent = (int) Math.min(100, stats.getTime() / (Double.parseDouble(activity.duration) * 10));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                activity.downloadProgress.setProgress(percent);
            }
        });
    }
}
