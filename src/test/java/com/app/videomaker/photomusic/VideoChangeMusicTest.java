/*
 * Drives the change-music screen end to end under Robolectric. It makes a real 3.6 s video and a
 * song with ffmpeg, opens VideoChangeMusicActivity on the video and sends the music pick through
 * MainSongEditSoundCutter. It checks that the music stops and restarts with the video and that
 * unplayable music is dropped, then saves with a fade-in and probes the saved file with ffprobe
 * and with ffmpeg through meanVolume. Data moves between the screens through static fields
 * (Constantv2.durationVideo, Constantv2.isFadeIn, MyApplicationVideoSlideshow.selectedVideoItem)
 * and activity results, so the steps must keep this order.
 */
package com.app.videomaker.photomusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Looper;

import app.slideshow.ui.AppFileUtils;
import app.slideshow.ui.VideoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class VideoChangeMusicTest {

    /** The mean volume (dB) of the audio of a file between from and from + 0.25 s. */
    static double meanVolume(File file, double from) throws Exception {
        // -ss before -i seeks the input, -t keeps a quarter second, and "-f null -" discards the
        // decoded result so only the volumedetect report is produced.
        String out = SoundCutterTest.run("ffmpeg", "-ss", String.valueOf(from), "-t", "0.25", "-i", file.getAbsolutePath(),
                "-af", "volumedetect", "-f", "null", "-");
        // (?s) lets .* cross line breaks, so the whole output collapses to the number after
        // "mean_volume:"; for example "... mean_volume: -23.4 dB ..." gives -23.4. Without that
        // line, replaceAll leaves the text unchanged and parseDouble throws NumberFormatException.
        return Double.parseDouble(out.replaceAll("(?s).*mean_volume: *([-0-9.]+) dB.*", "$1"));
    }

    /**
     * A video picked at home gets trimmed music, which stops and rewinds with the video's
     * end, and a fade-in (music that can't be played is dropped); the saved mp4 has the music as
     * AAC, starting quiet, keeps the video's full length when the marker was moved, and opens in
     * the player.
     */
    @Test
    public void replacesAVideosMusicWithAFadeIn() throws Exception {
        // Makes AsyncTasks run synchronously on the calling thread, so background work the screens
        // start finishes within the click that starts it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Every shadow player source is reported as 4000 ms long with no preparation delay,
        // whatever the real file holds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        File video = new File(AppFileUtils.tempDir, "temp_select_video_1.mp4");
        video.getParentFile().mkdirs();
        // A 3.6 s blue 32x32 clip at 10 fps; -y overwrites a file left by an earlier run, and 3.6
        // s is the length checked on the saved video at the end.
        SoundCutterTest.run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=c=blue:s=32x32:d=3.6:r=10",
                "-pix_fmt", "yuv420p", video.getAbsolutePath());
        SoundCutterTest.makeSound(new File(AppFileUtils.cropAudioDir, "song.mp3"), 4);

        // Home copies the picked video into tempDir and opens the screen on it.
        Intent open = new Intent().putExtra("filepath", video.getAbsolutePath());
        // Reset so the wait below sees the value this screen sets, not one left by another test.
        Constantv2.durationVideo = 0;
        VideoChangeMusicActivity screen = Robolectric.buildActivity(VideoChangeMusicActivity.class, open).setup().get();
        // The player reports the video's length (plus 100 ms) once it is ready.
        SoundCutterTest.waitFor(() -> Constantv2.durationVideo == 3700);

        // Pick and trim the music in the cutter, which hands it back with result 101.
        screen.findViewById(R.id.btn_changeMusic).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals("v1", pick.getStringExtra("class"));
        // The cutter is built from the very intent the screen started, as the system would do.
        MainSongEditSoundCutter cutter = Robolectric.buildActivity(MainSongEditSoundCutter.class, pick).setup().get();
        cutter.croppedTab.performClick();
        SoundCutterTest.waitFor(() -> cutter.soundFile != null);
        // Moving the start marker trims the music, the case in which the saved video must still
        // keep its full length.
        SoundCutterTest.drag(cutter.startMarker, 1000);
        cutter.findViewById(R.id.btnSave).performClick();
        SoundCutterTest.waitFor(cutter::isFinishing);
        // The result carries null data, so the trimmed music reaches the screen only through
        // selectedVideoItem, as the next assertion checks.
        shadowOf(screen).receiveResult(pick, shadowOf(cutter).getResultCode(), null);
        assertEquals(MyApplicationVideoSlideshow.selectedVideoItem.filePath, screen.musicPath);

        // Played to the video's end, the music stops at its start (the player throws on a call its
        // state does not allow, as on a device), and play starts both again on a new player, the
        // old one released.
        shadowOf(screen.musicPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        screen.videoControlButton.performClick();
        assertTrue(screen.musicPlayer.isPlaying());
        SoundCutterTest.waitFor(() -> screen.hasPlaybackEnded);
        assertFalse(screen.musicPlayer.isPlaying());
        assertEquals(0, screen.musicPlayer.getCurrentPosition());
        MediaPlayer ended = screen.musicPlayer;
        screen.videoControlButton.performClick();
        assertTrue(screen.musicPlayer.isPlaying());
        // END is the shadow state after release(), so the old player was freed and not reused.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(ended).getState());

        // Music that can't be played leaves no player for the waveform's redraw to follow; the
        // trimmed music, picked again, is the one saved.
        VideoItem trimmed = MyApplicationVideoSlideshow.selectedVideoItem;
        MyApplicationVideoSlideshow.selectedVideoItem = new VideoItem();
        MyApplicationVideoSlideshow.selectedVideoItem.filePath = new File(AppFileUtils.cropAudioDir, "broken.mp3").getAbsolutePath();
        // setDataSource on this path now throws IOException; the file itself never needs to exist.
        ShadowMediaPlayer.addException(DataSource.toDataSource(MyApplicationVideoSlideshow.selectedVideoItem.filePath), new IOException("unplayable"));
        screen.findViewById(R.id.btn_changeMusic).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), 101, null);
        assertNull(screen.musicPlayer);
        // A bare Canvas is enough: the check passes as long as onDraw does not throw while
        // musicPlayer is null.
        screen.waveformView.onDraw(new Canvas());
        // Restored so that the re-pick below hands the trimmed music back and the save uses it.
        MyApplicationVideoSlideshow.selectedVideoItem = trimmed;
        screen.findViewById(R.id.btn_changeMusic).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), 101, null);

        screen.findViewById(R.id.btn_fade_music).performClick();
        screen.fadeInSwitch.performClick();
        assertTrue(Constantv2.isFadeIn);
        screen.findViewById(R.id.save_video).performClick();
        SoundCutterTest.waitFor(screen::isFinishing);

        Intent player = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoPlayActivityGalleryvideo.class.getName(), player.getComponent().getClassName());
        File out = new File(player.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(AppFileUtils.changeMusicDir, out.getParentFile());
        assertTrue(out.getName().matches("Video_Change_Music_\\d+\\.mp4"));
        // -select_streams a:0 takes the first audio stream, and csv=p=0 prints the codec name
        // alone.
        assertEquals("aac", SoundCutterTest.run("ffprobe", "-v", "error", "-select_streams", "a:0", "-show_entries",
                "stream=codec_name", "-of", "csv=p=0", out.getAbsolutePath()));
        // The opening quarter second must be more than 6 dB quieter than the one at 2 s; for
        // example, if 2 s measures -20 dB, the start must be below -26 dB.
        assertTrue(meanVolume(out, 0.0) < meanVolume(out, 2.0) - 6);
        // 3.6 s is the video's length, not the 4 s song's, within 0.1 s.
        assertEquals(3.6, SoundCutterTest.seconds(out), 0.1);
        // Runs any tasks still posted to the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
