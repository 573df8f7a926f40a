/*
 * Exercises the MP3 cutter activity under Robolectric, making real audio with the ffmpeg
 * command-line tool and measuring what it saves with ffprobe. The static helpers run, makeSound
 * and waitFor are also used by the other test classes. Each test opens the cutter through
 * openCutter, which waits until a worker thread has loaded soundFile. It then drives the cutter by
 * setting marker pixels through select, by clicks or by drags. waitFor polls while moving the main
 * looper on. setUp empties the cut folder first, so file counts and newestCut only see files made
 * by the current test.
 */
package com.app.videomaker.photomusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import app.slideshow.ui.AppFileUtils;
import app.slideshow.ui.MusicController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class SoundCutterTest {

    /** Runs the ffmpeg program (or ffprobe), checks that it succeeded and returns its output, trimmed. */
    public static String run(String... cmd) throws Exception {
        // Merging stderr into stdout puts a failing command's error text into the assertion
        // message below. It also leaves only one stream to drain, so the process cannot stall on a
        // full pipe nobody reads.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        StringBuilder out = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
        // The output is read to its end before waitFor is called; waiting first could hang if the
        // process fills the pipe buffer.
        for (String line; (line = reader.readLine()) != null; ) {
            out.append(line).append('\n');
        }
        // The captured output is the assertion message, so a nonzero exit code shows what the tool
        // printed.
        assertEquals(out.toString(), 0, p.waitFor());
        return out.toString().trim();
    }

    /** A sine tone of the given length, in the format its name gives. */
    public static File makeSound(File file, int seconds) throws Exception {
        // The output folder must exist before ffmpeg writes into it.
        file.getParentFile().mkdirs();
        // The lavfi sine source gives a 440 Hz tone of the given seconds, mono at 44100 Hz. -y
        // overwrites an existing file of that name. ffmpeg picks the container and codec from the
        // file's extension, for example .mp3 or .wav.
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, "-ac", "1", "-ar", "44100", file.getAbsolutePath());
        return file;
    }

    /**
     * csv=p=0 makes ffprobe print only the duration number, for example "2.000000", which
     * parseDouble reads after run has trimmed the newline.
     */
    public static double seconds(File file) throws Exception {
        return Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", file.getAbsolutePath()));
    }

    /**
     * Lets worker threads finish and their results reach the main thread, for up to 30 s. The main
     * looper's clock moves on with the wait, so that delayed posts (layout passes, timers) run too.
     */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        // 1500 rounds of 20 ms give the 30 s ceiling. The condition is checked before each sleep,
        // so a condition that is already true returns at once. The real sleep lets background
        // threads progress, and idleFor runs main-thread tasks due within the advanced time.
        for (int i = 0; i < 1500 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // The last check after the loop turns a timeout into a test failure instead of a silent
        // return.
        assertTrue(done.call());
    }

    /**
     * Returns the most recently modified file in the cut folder, or null if the folder is empty.
     * With >= the later-listed file wins a tie in timestamps. listFiles gives null if the folder
     * is missing, and setUp creates it.
     */
    static File newestCut() {
        File newest = null;
        for (File f : AppFileUtils.cropAudioDir.listFiles()) {
            if (newest == null || f.lastModified() >= newest.lastModified()) newest = f;
        }
        return newest;
    }

    static MainSongEditSoundCutter openCutter(String cls, String mp3file) throws Exception {
        // The tests pass "v3" for the entry from home and "v1" where the cutter hands a result
        // back.
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("class", cls);
        // Without mp3file the cutter opens with no song, as it does from home. A given file also
        // gets FROM_ACTIVITY 0.
        if (mp3file != null) intent.putExtra("mp3file", mp3file).putExtra("FROM_ACTIVITY", 0);
        MainSongEditSoundCutter cutter = Robolectric.buildActivity(MainSongEditSoundCutter.class, intent).setup().get();
        // Only a given file starts loading at once; from home the song is picked later, so there
        // is nothing to wait for yet.
        if (mp3file != null) waitFor(() -> cutter.soundFile != null);
        return cutter;
    }

    /**
     * Converts seconds to pixels through the waveform's own scale, so a range such as 1.0 to 3.0 s
     * lands on the right markers whatever the zoom. refreshDisplay then applies the new positions.
     */
    static void select(MainSongEditSoundCutter cutter, double from, double to) {
        cutter.startPosition = cutter.waveformView.secondsToPixels(from);
        cutter.endPosition = cutter.waveformView.secondsToPixels(to);
        cutter.refreshDisplay();
    }

    /** A finger drags the view dx pixels to the right: down, move, up. */
    static void drag(View view, float dx) {
        // The three events are timed at 0, 10 and 20 ms. The move and the up both sit dx pixels
        // right of the down point at (10, 10).
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10 + dx, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10 + dx, 10, 0));
    }

    /**
     * Runs before each test, so leftovers from an earlier test never count.
     */
    @Before
    public void setUp() {
        AppFileUtils.cropAudioDir.mkdirs();
        for (File f : AppFileUtils.cropAudioDir.listFiles()) f.delete();
        // AsyncTask bodies run inline on the calling thread instead of on a pool.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Every source the shadow MediaPlayer opens reports 4000 ms of media and a preparation
        // delay of 0, so it can prepare and play without real decoding.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
    }

    /** From home, the cropped tab loads a cut MP3; saving a range writes that length. */
    @Test
    public void trimsAnMp3FromHomeIntoTheCutFolder() throws Exception {
        // The song sits inside the cut folder itself. After one save the folder holds two files,
        // which is what the wait below counts.
        File song = makeSound(new File(AppFileUtils.cropAudioDir, "song.mp3"), 4);
        MainSongEditSoundCutter cutter = openCutter("v3", null);
        // The cropped tab loads a song from the cut folder, and song.mp3 is the only one there.
        cutter.croppedTab.performClick();
        waitFor(() -> cutter.soundFile != null);
        assertEquals(song.getAbsolutePath(), cutter.songPath);
        // From home the whole song is selected.
        assertEquals(4.0, cutter.waveformView.pixelsToSeconds(cutter.endPosition), 0.1);

        // 1.0 to 3.0 s is selected, so the saved cut should last 3.0 - 1.0 = 2.0 s.
        select(cutter, 1.0, 3.0);
        cutter.findViewById(R.id.btnSave).performClick();
        // The test waits for both the second file and the closed progress dialog, so the cut is
        // complete before ffprobe reads it.
        waitFor(() -> AppFileUtils.cropAudioDir.listFiles().length == 2 && !cutter.progressDialog.isShowing());
        // The new cut is newer than song.mp3, so newestCut picks it.
        File cut = newestCut();
        assertTrue(cut.getName().endsWith(".mp3"));
        assertEquals(2.0, seconds(cut), 0.1);
        assertFalse(cutter.isFinishing());
    }

    /**
     * The preview opens the cutter on its music for a result; the window is the video's
     * length and saving hands the trimmed WAV back with result 101. A song shorter than the video
     * is handed back whole, also after the start marker is dragged.
     */
    @Test
    public void handsTheTrimmedMusicBackWithResult101() throws Exception {
        File song = makeSound(new File(AppFileUtils.tempAudioDir, "music.wav"), 3);
        // With the video at 2000 ms, the starting window should span 2.0 s of the 3 s song.
        Constantv2.durationVideo = 2000;
        MainSongEditSoundCutter cutter = openCutter("v1", song.getAbsolutePath());
        assertEquals(2.0, cutter.waveformView.pixelsToSeconds(cutter.endPosition - cutter.startPosition), 0.05);

        cutter.findViewById(R.id.btnSave).performClick();
        // The cutter finishes once it has set its result.
        waitFor(cutter::isFinishing);
        assertEquals(101, shadowOf(cutter).getResultCode());
        // The cut's path comes back through the static selectedVideoItem, not through a result
        // intent.
        File cut = new File(MyApplicationVideoSlideshow.selectedVideoItem.filePath);
        assertEquals(AppFileUtils.cropAudioDir, cut.getParentFile());
        assertEquals(2.0, seconds(cut), 0.05);
        assertEquals(2000, MyApplicationVideoSlideshow.selectedVideoItem.durationMs, 50);

        // A 5 s slideshow on a 3 s MP3: the dragged window still starts at 0.
        File shortSong = makeSound(new File(AppFileUtils.tempAudioDir, "short.mp3"), 3);
        // At 5000 ms the video is longer than the 3 s song, so the window already covers the whole
        // song.
        Constantv2.durationVideo = 5000;
        MainSongEditSoundCutter shortCutter = openCutter("v1", shortSong.getAbsolutePath());
        // A 20 px drag to the right would move the start marker. The assertion expects it to stay
        // at pixel 0.
        drag(shortCutter.startMarker, 20);
        assertEquals(0, shortCutter.startPosition);
        shortCutter.findViewById(R.id.btnSave).performClick();
        waitFor(shortCutter::isFinishing);
        assertEquals(101, shadowOf(shortCutter).getResultCode());
        // The song is handed back whole, so the file still lasts 3.0 s within 0.1 s.
        assertEquals(3.0, seconds(new File(MyApplicationVideoSlideshow.selectedVideoItem.filePath)), 0.1);
    }

    /** The cut MP3s are listed, and one plays in the player dialog; one that can't be read does not. */
    @Test
    public void browsesTheCutMp3s() throws Exception {
        // Two 1 s cuts should give two rows.
        makeSound(new File(AppFileUtils.cropAudioDir, "a.mp3"), 1);
        makeSound(new File(AppFileUtils.cropAudioDir, "b.mp3"), 1);
        MainSongEditSoundCutter cutter = openCutter("v3", null);
        // The list button is clicked twice, each time followed by idle so its posted work runs, to
        // cover a repeated scan of the folder.
        cutter.findViewById(R.id.btnCutList).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        cutter.findViewById(R.id.btnCutList).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent list = shadowOf(cutter).getNextStartedActivity();
        assertEquals(ViewAllAudioCutterActivitySoundCutter.class.getName(), list.getComponent().getClassName());

        // The browser is built from the intent that the cutter started.
        ViewAllAudioCutterActivitySoundCutter browser = Robolectric.buildActivity(ViewAllAudioCutterActivitySoundCutter.class, list).setup().get();
        ListView rows = browser.audioList;
        // A second scan does not list the files twice.
        assertEquals(2, rows.getAdapter().getCount());
        shadowOf(rows).performItemClick(0);
        MusicController controller = browser.musicController;
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Playback can start because setUp gave every source a 4000 ms media info.
        assertTrue(controller.mediaPlayer.isPlaying());
        controller.dialog.findViewById(R.id.exitapp).performClick();
        assertFalse(controller.dialog.isShowing());

        // one that can't be read only says so
        for (File f : AppFileUtils.cropAudioDir.listFiles()) {
            // Each path is made to throw IllegalArgumentException from the metadata retriever, so
            // every row becomes unreadable.
            ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(f.getAbsolutePath()), new IllegalArgumentException());
        }
        // Row 1 now fails to read, and the test expects only a toast.
        shadowOf(rows).performItemClick(1);
        assertEquals("Can not play this audio!", ShadowToast.getTextOfLatestToast());
        assertFalse(browser.musicController.dialog.isShowing());
    }

    /** Seeking while playing stays inside the selection, in milliseconds. */
    @Test
    public void seekingClampsToTheSelection() throws Exception {
        File song = makeSound(new File(AppFileUtils.tempAudioDir, "seek.mp3"), 4);
        MainSongEditSoundCutter cutter = openCutter("v3", song.getAbsolutePath());
        // Selects 2.0 to 3.0 s of the 4 s song.
        select(cutter, 2.0, 3.0);
        cutter.playButton.performClick();
        assertTrue(cutter.isPlaying);
        // Rewind is expected to land on the selection start, 2000 ms within 30 ms; fast-forward is
        // expected to land on its end, 3000 ms.
        cutter.findViewById(R.id.btnRew).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2000, cutter.player.getCurrentPosition(), 30);
        cutter.findViewById(R.id.btnFfwd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3000, cutter.player.getCurrentPosition(), 30);
        // A second press of the play button stops playback.
        cutter.playButton.performClick();
        assertFalse(cutter.isPlaying);
    }

    /** An unreadable file shows the read error, whose button closes the cutter. */
    @Test
    public void aBrokenFileShowsTheErrorAndCloses() throws Exception {
        // The test expects the cutter to fail reading this file.
        File bad = new File(AppFileUtils.tempAudioDir, "bad.mp3");
        bad.getParentFile().mkdirs();
        java.nio.file.Files.write(bad.toPath(), new byte[100]);
        // The activity is built directly instead of through openCutter, whose wait for soundFile
        // this test does not expect to succeed.
        MainSongEditSoundCutter cutter = Robolectric.buildActivity(MainSongEditSoundCutter.class,
                new Intent().putExtra("class", "v3").putExtra("mp3file", bad.getAbsolutePath())).setup().get();
        // The loop waits until the latest dialog is an AlertDialog, the read error.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        android.app.AlertDialog error = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(error);
        error.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the work posted by the button run before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cutter.isFinishing());
    }
}
