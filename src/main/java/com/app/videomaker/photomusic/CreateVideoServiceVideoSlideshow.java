/*
 * Prepares the soundtrack for a slideshow export in the background. It posts a silent progress
 * notification, writes an FFmpeg concat list that repeats the selected track until it covers a
 * target length, and starts an asynchronous FFmpeg join into audio.mp3. Its inputs come from the
 * shared MyApplicationVideoSlideshow instance and its static selectedVideoItem, so both must be
 * set before the work is enqueued. The join finishes after onHandleWork returns and is reported to
 * an AudioJoinedCallback that holds this service.
 */
package com.app.videomaker.photomusic;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.app.JobIntentService;

import androidx.core.app.NotificationCompat;
import app.slideshow.ui.AudioJoinedCallback;
import app.slideshow.ui.AppFileUtils;
import com.arthenica.mobileffmpeg.FFmpeg;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CreateVideoServiceVideoSlideshow extends JobIntentService {
    
    /**
     * Also used as the notification id, so every notify call in this class replaces the same
     * notification.
     */
    private final static int JOB_ID = 1201;
    
    /**
     * The concat list that FFmpeg reads, kept in tempDir. Lines are appended to it, so it is
     * deleted before each run.
     */
    public File concatListFile;
    /**
     * The joined audio, written to appDir. The old file is removed before FFmpeg writes a new one.
     */
    public File audioMp3File;
    public NotificationCompat.Builder notificationBuilder;
    
    /**
     * Static, so every instance and any other class see the same value; each piece of work resets
     * it to false.
     */
    public static boolean isConverting = false;
    public boolean keepWriting = true;
    /**
     * Treated as seconds, since the loop multiplies it by 1000 before comparing it with
     * millisecond durations.
     */
    public float photoDuration;
    public NotificationManager notificationManager;
    
    public static String audioFilePath;
    
    public MyApplicationVideoSlideshow app;
    @Override
    public void onHandleWork(Intent intent) {
        app = MyApplicationVideoSlideshow.instance;
        // The progress notification that ExportProgressListener and EncodeCompletionCallback update.
        showNotificationWithChannel(this, "Creating Video", "Making in progress");
        
        final int photoListSize = app.imageItems.size();
        
        long audioLength = MyApplicationVideoSlideshow.selectedVideoItem.durationMs;
        float videoLength = app.getTotalLength();
        int numPictures = app.selectedIndex;
        // For example, a total length of 80 gives a photoDuration of 2, so the audio target is
        // 2000 ms.
        photoDuration = videoLength / 40f;
        
        isConverting = false;
        concatListFile = new File(AppFileUtils.tempDir, "audio.txt");
        audioMp3File = new File(AppFileUtils.appDir, "audio.mp3");
        // Removing both files first keeps lines and output from an earlier run out of this one,
        // because the list is opened in append mode below.
        audioMp3File.delete();
        concatListFile.delete();
    
        // durationMs is the track length; startPreview fills it from
        // METADATA_KEY_DURATION. At zero or below, the product in the loop could never reach a
        // positive target, so such audio is refused.
        if(MyApplicationVideoSlideshow.selectedVideoItem.durationMs > 0) {
            // Each pass appends one line and checks the total only afterwards. With durationMs
            // 30000 and a 2000 ms target, pass 0 writes a line and 0 is below 2000. Pass 1 writes
            // a second line and 30000 reaches the target, so the list names the track twice.
            for (int i = 0; keepWriting; i++) {
                final String textToWrite = String.format("file '%s'",  MyApplicationVideoSlideshow.selectedVideoItem.filePath);
                File root = AppFileUtils.tempDir;
                if (!root.exists())
                    root.mkdirs();
                File writeFile = new File(root, "audio.txt");
                if (!writeFile.exists()) {
                    try {
                        writeFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    // The writer is reopened in append mode on every pass, so each line lands
                    // after the earlier ones. A failed write is only printed, and the loop goes
                    // on.
                    BufferedWriter writeListBuffer = new BufferedWriter(
                            new FileWriter(writeFile, true));
                    writeListBuffer.append(textToWrite);
                    writeListBuffer.newLine();
                    writeListBuffer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            
                if ( ((long)MyApplicationVideoSlideshow.selectedVideoItem.durationMs * (long)i ) >= (photoDuration * 1000f)) {
                    keepWriting = false;
                    break;
                }
            }
        
            // The concat demuxer reads the list, -safe 0 lets it accept the absolute path inside,
            // and -c copy takes the stream over without re-encoding.
            String[] cmdAudio = {
                    "-f", "concat",
                    "-safe", "0",
                    "-i", concatListFile.getAbsolutePath(),
                    "-c", "copy",
                    "-preset", "ultrafast",
                    "-ac", "2",
                    audioMp3File.getAbsolutePath()
            };
        
            // executeAsync returns at once, so onHandleWork ends while FFmpeg is still running.
            // The callback is given this service to act on the result.
            FFmpeg.executeAsync(cmdAudio, new AudioJoinedCallback(this));
        }else{
            // This work runs on a background thread, so the toast is shown from the main one.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplication(), "File Audio error! Please change audio!", Toast.LENGTH_SHORT).show();
                }
            });
            stopSelf();
        }
    }
    
    /**
     * Locale.ENGLISH keeps the month abbreviation the same whatever the device language. Names
     * have one-second precision, so two calls within the same second return the same name.
     */
    public final String createOutputFileName() {
        return "Video_" + new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss",
                Locale.ENGLISH).format(new Date()) + ".mp4";
    }
    
    /**
     * Replaces the progress notification with a final one. It is dismissed when tapped and shows
     * the whole errorMessage when expanded; this builder gets no channel id.
     */
    public final void showNotification(String msg, String errorMessage) {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(this, null);
        notificationBuilder.setContentTitle(msg);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(errorMessage);
        notificationBuilder.setStyle(style);
        notificationBuilder.setContentText(errorMessage);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(null);
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setColor(this.getResources().getColor(
                R.color.colorPrimary));
        
        notificationManager.notify(JOB_ID, notificationBuilder.build());
    }
    
    /**
     * On API 26 and above, sets up a low-importance channel with no sound so that progress posts
     * stay quiet. The builder is kept in notificationBuilder so later updates can change it and
     * post it again.
     */
    public void showNotificationWithChannel(Context context, String title, String msg) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        
        String channelId = "channel-01";
        
        // By doing this, we check API Level, since NotificationChannel require API Level 26,
        // So we only include it if its available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            
            String channelName = "Channel Name";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel silentChannel = new NotificationChannel(channelId, channelName, importance);
            silentChannel.setSound(null, null);
            
            notificationManager.createNotificationChannel(silentChannel);
        }
        
        NotificationCompat.Builder channelBuilder = new NotificationCompat.Builder(context, channelId);
        
        channelBuilder.setSmallIcon(R.mipmap.ic_launcher);
        channelBuilder.setContentTitle(title);
        
        channelBuilder.setSound(null);
        
        channelBuilder.setContentText(msg);
        notificationBuilder = channelBuilder;
        
        notificationManager.notify(JOB_ID, notificationBuilder.build());
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }
    
    
    @Override
    public void onDestroy() {
        super.onDestroy();

    }
    
    
}
