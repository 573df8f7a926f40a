/*
 * FFmpeg completion step between joining the music and encoding the video. On success it writes a
 * concat list of the rendered frames, builds the audio filter, records the output path and starts
 * the encode asynchronously. Progress then flows through ExportProgressListener and the final
 * result through EncodeCompletionCallback; on failure the notification is cancelled and the
 * service stops.
 */
package app.slideshow.ui;

import com.app.videomaker.photomusic.Constantv2;
import com.app.videomaker.photomusic.CreateVideoServiceVideoSlideshow;
import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Runs when the music has been joined into audio.mp3. It encodes the rendered frames, in the
 * order of pathList, at 40 frames per second with that audio (at the music panel's volume and
 * fades) into the output mp4, and hands the result to EncodeCompletionCallback.
 */
public class AudioJoinedCallback implements ExecuteCallback {
    public final CreateVideoServiceVideoSlideshow service;

    public AudioJoinedCallback(CreateVideoServiceVideoSlideshow service) {
        this.service = service;
    }

    @Override
    public void apply(long executionId, int returnCode) {
        // A failed join ends the whole export here: notification 1201 is cancelled and the service
        // stops without encoding.
        if (returnCode != 0) {
            service.notificationManager.cancel(1201);
            service.stopSelf();
            return;
        }
        // The frames lie in one folder per slide, so they are listed for the concat demuxer, each
        // shown for 1/40 s. The last one is listed twice, since the demuxer drops the duration of
        // the final entry. The demuxer keeps the JPEG reader's 1/25 s time base, which rounds those
        // durations, so setpts numbers the frames anew: frame file N is video frame N at 40 a second.
        ArrayList<String> frames = service.app.pathList;
        File imageList = new File(AppFileUtils.tempDir, "images.txt");
        try {
            BufferedWriter writer = new BufferedWriter(new FileWriter(imageList, false));
            for (int i = 0; i < frames.size(); i++) {
                writer.append(String.format("file '%s'", frames.get(i)));
                writer.newLine();
                writer.append("duration 0.025");
                writer.newLine();
            }
            if (frames.size() > 0) {
                writer.append(String.format("file '%s'", frames.get(frames.size() - 1)));
                writer.newLine();
            }
            writer.close();
        } catch (IOException e) {
            // A write error is only printed, and the encode still starts with whatever list was
            // written.
            e.printStackTrace();
        }
        // The music panel's volume and fades, built as the change-music render builds them, with the
        // fade-out ending a second before the slideshow does.
        int fadeOutStart = (int) service.photoDuration - Constantv2.timeFadeOutEffect - 1;
        String audioFilter = "volume=" + Constantv2.volumeMusicBackground;
        if (Constantv2.isIsFadeOut)
            audioFilter = "afade=t=out:st=" + fadeOutStart + ":d=" + Constantv2.timeFadeOutEffect + "," + audioFilter;
        // Each fade is put in front of the chain, so the order is fade-in, then fade-out, then
        // volume.
        if (Constantv2.isFadeIn)
            audioFilter = "afade=t=in:st=0:d=" + Constantv2.timeFadeInEffect + "," + audioFilter;
        String outputPath = new File(AppFileUtils.appDir, service.createOutputFileName()).getAbsolutePath();
        // The static path is set before the encode starts, so it names the file even if encoding
        // then fails.
        CreateVideoServiceVideoSlideshow.audioFilePath = outputPath;
        // -safe 0 lets the list hold absolute paths. -frames:v caps the output at one frame per
        // listed image, so 400 frames give 10 seconds, and -shortest also stops at the end of the
        // audio.
        String[] cmdVideo = {
                "-y",
                "-f", "concat",
                "-safe", "0",
                "-i", imageList.getAbsolutePath(),
                "-i", service.audioMp3File.getAbsolutePath(),
                "-vf", "setpts=N/40/TB",
                "-af", audioFilter,
                "-r", "40",
                "-frames:v", String.valueOf(frames.size()),
                "-c:v", "libx264",
                "-preset", "ultrafast",
                "-pix_fmt", "yuv420p",
                "-c:a", "aac",
                "-map", "0:v:0",
                "-map", "1:a:0",
                "-shortest",
                outputPath
        };
        // The statistics callback is installed before the run, so this encode's progress reaches
        // ExportProgressListener.
        Config.enableStatisticsCallback(new ExportProgressListener(service));
        FFmpeg.executeAsync(cmdVideo, new EncodeCompletionCallback(service, outputPath)::onComplete);
    }
}
