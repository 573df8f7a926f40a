/*
 * Completion callback for an FFmpeg encode run by the slideshow service. On completion it removes
 * the progress notification and, on an uncancelled success, posts a "Video Created" notification
 * that opens the output in the player. It then posts main-thread work that closes the progress
 * screen, and either shows, media-scans and plays the result or deletes it. Directly afterwards it
 * resets the application's frame, filter and text state, stops the service and deletes the output
 * file again when the run failed or was cancelled.
 */
package app.slideshow.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.app.videomaker.photomusic.CreateVideoServiceVideoSlideshow;
import com.app.videomaker.photomusic.MainProgressCreateVideoSlideshow;
import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;
import com.app.videomaker.photomusic.R;
import com.app.videomaker.photomusic.VideoPlayActivityGalleryvideo;
import com.arthenica.mobileffmpeg.Config;

import app.ffmpeg.FFmpegCallback;

import java.io.File;
import java.util.ArrayList;

/**
 * Built with the service and the output path; the same path is used for the notification extra,
 * the scan, playback and deletion.
 */
public class EncodeCompletionCallback implements FFmpegCallback {
    public final CreateVideoServiceVideoSlideshow service;
    public final String outputPath;

    public EncodeCompletionCallback(CreateVideoServiceVideoSlideshow service, String outputPath) {
        this.service = service;
        this.outputPath = outputPath;
    }

    @Override
    public void onComplete(long executionId, int returnCode) {
        String.format("FFmpeg process exited with rc %d.", new Object[]{Integer.valueOf(returnCode)});

        // Writes the last FFmpeg command output to the log at INFO level.
        Config.printLastCommandOutput(Log.INFO);

        // Removes the in-progress notification with id 1201; the success notification below reuses
        // that id.
        Context appContext = this.service.getApplication();
        ((NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel( 1201);
        System.gc();

        // Notification that opens the finished video, posted only when there is one: the encode
        // succeeded (return code 0, as below) and was not discarded (as the toast and the player).
        CreateVideoServiceVideoSlideshow service = this.service;
        if (returnCode == 0 && !MyApplicationVideoSlideshow.isCancelled) {
            Intent intent = new Intent(service, VideoPlayActivityGalleryvideo.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("android.intent.extra.TEXT", this.outputPath);
            // FLAG_CANCEL_CURRENT drops any earlier pending intent with request code 0, so the tap
            // carries this run's output path.
            PendingIntent pendingIntent = PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            Resources resources = service.getResources();
            Notification.Builder builder = new Notification.Builder(service);
            builder.setContentIntent(pendingIntent).setSmallIcon(R.drawable.ea_slideshow_video_photo_music_061)
                    .setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.ea_slideshow_video_photo_music_061))
                    .setWhen(System.currentTimeMillis()).setAutoCancel(true)
                    .setContentTitle(service.getResources().getString(R.string.app_name)).setContentText("Video Created");
            Notification notification = builder.build();
            // Adds the default sound, vibration and lights to the notification.
            notification.defaults |= Notification.DEFAULT_ALL;
            service.notificationManager.notify(1201, notification);
        }

        String output = this.outputPath;
        // The progress screen and its views must be touched on the main thread, so this work is
        // posted to the main looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                // With no progress host, nothing in this block runs and the screen is not
                // finished; file deletion below still happens.
                ProgressHost progressHost = EncodeCompletionCallback.this.service.app.progressHost;
                if (progressHost != null) {
                    // The host is cast to the progress activity, so any other ProgressHost
                    // implementation would fail here.
                    MainProgressCreateVideoSlideshow progressActivity = (MainProgressCreateVideoSlideshow) progressHost;
                    if (MainProgressCreateVideoSlideshow.imageProgressView != null) {
                        // Sets the progress display to 100 percent before the screen closes.
                        progressActivity.runOnUiThread(new VideoProgressRunnable(progressActivity, 100.0f));
                    }

                    CreateVideoServiceVideoSlideshow.isConverting = false;
                    // On cancel or a failed encode the output file is deleted and the screen
                    // closes. Otherwise the path is shown, media-scanned and passed to the player
                    // through an interstitial.
                    if (returnCode == 0 && !MyApplicationVideoSlideshow.isCancelled) {
                        MessageHelper.showMessage(progressActivity.activity, "Video save in:" + output);
                        new MediaScanner(progressActivity.activity).scanFile(new File(output));
                        ArrayList<IntentExtra> params = new ArrayList<>();
                        IntentExtra entry = new IntentExtra();
                        entry.key = "android.intent.extra.TEXT";
                        entry.value = output;
                        params.add(entry);
                        progressActivity.adHelper.showInterstitial(progressActivity.activity, VideoPlayActivityGalleryvideo.class, params);
                        progressActivity.finish();
                    } else {
                        File fileOut = new File(output);
                        if (fileOut.exists()) {
                            fileOut.delete();
                        }

                        progressActivity.finish();
                    }
                }

            }
        });

        // Reset the shared state for the next video
        MyApplicationVideoSlideshow app = service.app;
        // Frame and filter go back to their blank paths rather than null, while the two texts are
        // cleared to null.
        app.framePath = app.blankFramePath;
        app.filterPath = app.blankFilterPath;
        app.frameName = "";
        app.filterName = "";
        MyApplicationVideoSlideshow.primaryText = null;
        MyApplicationVideoSlideshow.secondaryText = null;
        app.progress = 100;
        // The service stops before the deletion checks below, which need only the stored path.
        service.stopSelf();
        // A successful run deletes its file only when cancelled; a failed run deletes it in every
        // case; exists() guards both, as the UI block may delete first.
        if (returnCode == 0) {
            CreateVideoServiceVideoSlideshow.isConverting = true;
            if (MyApplicationVideoSlideshow.isCancelled) {
                File fileOut = new File(this.outputPath);
                if (fileOut.exists()) {
                    fileOut.delete();
                }

            }
        } else {
            String.format("Encode failed with rc=%d.", new Object[]{Integer.valueOf(returnCode)});
            File fileOut = new File(this.outputPath);
            if (fileOut.exists()) {
                fileOut.delete();
            }

        }
    }
}
