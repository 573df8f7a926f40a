package com.app.videomaker.photomusic;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.JobIntentService;

import a.i.d.g;
import a.i.d.h;
import app.slideshow.ui.FfmpegCallback;
import app.slideshow.ui.MediaFiles;
import c.c.a.c_2;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CreateVideoServiceVideoSlideshow extends JobIntentService {
    
    private final static int JOB_ID = 1201;
    
    public File concatListFile;
    public File audioMp3File;
    public h notificationBuilder;
    
    public static boolean isConverting = false;
    public boolean keepWriting = true;
    public float photoDuration;
    public NotificationManager notificationManager;
    
    public static String audioFilePath;
    
    public MyApplicationVideoSlideshow app;
    @Override
    public void onHandleWork(Intent intent) {
        app = MyApplicationVideoSlideshow.instance;
        
        final int photoListSize = app.selectedPhotos.size();
        
        String debugMessage = "joinAudio track_Beginnin 32: " + MyApplicationVideoSlideshow.selectedAudio;
        
        long audioLength = MyApplicationVideoSlideshow.selectedAudio.dateAdded;
        float videoLength = app.getTotalLength();
        int numPictures = app.selectedIndex;
        // photoDuration is a fortieth of the total length. The loop compares it in ms after
        // multiplying by 1000.
        photoDuration = videoLength / 40f;
        
        isConverting = false;
        concatListFile = new File(MediaFiles.tempDir, "audio.txt");
        audioMp3File = new File(MediaFiles.appDir, "audio.mp3");
        // Both files are cleared first because the list below is written in append mode. Leftover
        // lines from an earlier run would otherwise be concatenated too.
        audioMp3File.delete();
        concatListFile.delete();
    
        String secondDebugMessage = "joinAudio track_Beginnin 2: " + MyApplicationVideoSlideshow.selectedAudio;
        // Here dateAdded carries the track length in ms, since startPreview fills it from
        // METADATA_KEY_DURATION. At zero or below, the product in the loop could never reach a
        // positive target, so such audio is refused.
        if(MyApplicationVideoSlideshow.selectedAudio.dateAdded > 0) {
            for (int i = 0; keepWriting; i++) {
                final String textToWrite = String.format("file '%s'",  MyApplicationVideoSlideshow.selectedAudio.filePath);
                File root = MediaFiles.tempDir;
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
                    BufferedWriter writeListBuffer = new BufferedWriter(
                            new FileWriter(writeFile, true));
                    writeListBuffer.append(textToWrite);
                    writeListBuffer.newLine();
                    writeListBuffer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            
                // The loop stops once the copies cover the slideshow, and the check runs after
                // each append. With videoLength 400 (photoDuration 10) and a 3000 ms track, the
                // stop comes at i = 4 (12000 ms), so five lines are written.
                if ( ((long)MyApplicationVideoSlideshow.selectedAudio.dateAdded * (long)i ) >= (photoDuration * 1000f)) {
                    keepWriting = false;
                    break;
                }
            }
        
            // The concat demuxer joins every file listed in audio.txt, and "-safe 0" lets it
            // accept the absolute paths written there.
            String[] cmdAudio = {
                    "-f", "concat",
                    "-safe", "0",
                    "-i", concatListFile.getAbsolutePath(),
                    "-c", "copy",
                    "-preset", "ultrafast",
                    "-ac", "2",
                    audioMp3File.getAbsolutePath()
            };
        
            c_2.a(cmdAudio, new FfmpegCallback(this));
        }else{
            Toast.makeText(getApplication(), "File Audio error! Please change audio!", Toast.LENGTH_SHORT).show();
            stopSelf();
        }
    }
    
    public final String createOutputFileName() {
        // Locale.ENGLISH keeps the month abbreviation the same on every device. Names differ only
        // per second, so two calls within one second give the same name.
        return "Video_" + new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss",
                Locale.ENGLISH).format(new Date()) + ".mp4";
    }
    
    public final void showNotification(String msg, String errorMessage) {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new h(this, null);
        notificationBuilder.e(msg);
        g style = new g();
        style.b = h.b(errorMessage);
        notificationBuilder.g(style);
        notificationBuilder.d(errorMessage);
        notificationBuilder.c(true);
        notificationBuilder.f(null);
        notificationBuilder.o.icon = R.mipmap.ic_launcher;
        notificationBuilder.l = this.getResources().getColor(
                R.color.colorPrimary);
        
        // JOB_ID doubles as the notification id, so each call here or in
        // showNotificationWithChannel replaces the notification already shown.
        notificationManager.notify(JOB_ID, notificationBuilder.a());
    }
    
    public void showNotificationWithChannel(Context context, String title, String msg) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        
        String channelId = "channel-01";
        
        // By doing this, we check API Level, since NotificationChannel require API Level 26,
        // So we only include it if its available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            
            String channelName = "Channel Name";
            // Low importance together with the null sound below keeps this channel silent.
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel nChannel = new NotificationChannel(channelId, channelName, importance);
            nChannel.setSound(null, null);
            
            notificationManager.createNotificationChannel(nChannel);
        }
        
        h mBuilder = new h(context, channelId);
        
        mBuilder.o.icon = R.mipmap.ic_launcher;
        mBuilder.e(title);
        
        mBuilder.f(null);
        
        mBuilder.d(msg);
        notificationBuilder = mBuilder;
        
        notificationManager.notify(JOB_ID, notificationBuilder.a());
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
