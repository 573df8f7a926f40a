/*
 * Drives the slideshow's preview and progress screens end to end under Robolectric. setUp writes
 * three solid-colour JPEG photos and makes a 2 s tone with ffmpeg as the chosen music, then
 * applies a 160x120 2D theme. A test opens a screen, then makeFrames runs the enqueued frame job's
 * onHandleWork on a worker thread while the test thread idles the main looper, and encode does the
 * same for the video job. State passes through static fields of MyApplicationVideoSlideshow,
 * Constantv2 and ConfigValuesApiData and through the app's pathList, so setUp and tearDown reset
 * what the tests change.
 */
package com.app.videomaker.photomusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import app.slideshow.ui.BitmapUtils;
import app.slideshow.ui.AppFileUtils;
import app.slideshow.ui.ImageItem;
import app.slideshow.ui.VideoItem;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;

/**
 * The slideshow jobs, started as the arrange screen starts the preview: three photos made here,
 * a short sound made with ffmpeg. The frame job (the system's job scheduler) is run by the test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlideshowTest {
    /**
     * The Robolectric application; after makeFrames its pathList, pathList2 and themeList hold the
     * frame job's output that the tests check.
     */
    MyApplicationVideoSlideshow app;
    /**
     * Cache subfolder holding the photos and the tone, and, in finishRendersTheVideo, the frames
     * decoded back out of the video.
     */
    File dir;

    @Before
    public void setUp() throws Exception {
        app = (MyApplicationVideoSlideshow) RuntimeEnvironment.getApplication();
        dir = new File(app.getCacheDir(), "input");
        // imageItems is static, so without this clear the slides of an earlier test would stay and
        // change every frame count below.
        MyApplicationVideoSlideshow.imageItems.clear();
        // Opaque red, green and blue; centre pixels are later checked against these, so frame 0
        // must read red and the last frame blue.
        int[] colors = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF};
        for (int i = 0; i < 3; i++) {
            File photo = new File(dir, "photo" + i + ".jpg");
            photo.getParentFile().mkdirs();
            // 64x48 has the same 4:3 ratio as the 160x120 output size set by smallTheme.
            Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colors[i]);
            java.io.FileOutputStream out = new java.io.FileOutputStream(photo);
            // JPEG is lossy, so colours are compared through near()'s tolerance rather than
            // exactly.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            ImageItem item = new ImageItem();
            item.path = photo.getAbsolutePath();
            // Duration counts frames at 40 a second: 8 frames is 0.2 s, and three slides with two
            // 40-frame transitions give the 104 frames asserted later.
            item.duration = 8;
            MyApplicationVideoSlideshow.imageItems.add(item);
        }
        File sound = new File(dir, "sound.mp3");
        // The lavfi sine source makes a 2 s, 440 Hz tone, -ac 2 makes it stereo and -y overwrites
        // the file an earlier test left.
        SoundCutterTest.run("ffmpeg", "-nostdin", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=2", "-ac", "2", sound.getAbsolutePath());
        VideoItem audio = new VideoItem();
        audio.filePath = sound.getAbsolutePath();
        // Matches the 2 s length of the generated tone.
        audio.durationMs = 2000;
        audio.thumbnailPath = "temp";
        MyApplicationVideoSlideshow.selectedVideoItem = audio;
        // ShadowMediaPlayer prepares only data sources it has media info for; this registers a
        // 2000 ms duration with no preparation delay for the tone's path.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(app, android.net.Uri.parse(audio.filePath)),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(2000, 0));
        smallTheme(app);
        // JobIntentService keeps its enqueuers, and the job scheduler they hold, from test to test:
        // new ones give this test's jobs to this test's scheduler.
        java.lang.reflect.Field enqueuers = androidx.core.app.JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        // The field is a private static map, hence setAccessible and get(null); clearing it makes
        // the next enqueue build a fresh enqueuer.
        enqueuers.setAccessible(true);
        ((java.util.Map<?, ?>) enqueuers.get(null)).clear();
    }

    /** The music panel's volume and fade-in, which finishRendersTheVideo sets, are shared by other screens. */
    @After
    public void tearDown() {
        // Back to full volume and no fade-in, the values the other tests expect.
        Constantv2.volumeMusicBackground = 1f;
        Constantv2.isFadeIn = false;
    }

    /** Output 160x120 and the default 2D theme for every slide, with the folders the frame job writes to. */
    static void smallTheme(MyApplicationVideoSlideshow app) {
        // The size checks on frames and on the probed video read these values; outputSize changes
        // them, and the next setUp sets them back.
        MyApplicationVideoSlideshow.outputWidth = 160;
        MyApplicationVideoSlideshow.outputHeight = 120;
        // One 2D theme object passed to fillThemes, which fills the app's theme list for every
        // transition with it.
        ObjectThemeForVideoVideoSlideshow theme = new ObjectThemeForVideoVideoSlideshow();
        theme.type = ObjectThemeForVideoVideoSlideshow.TypeTheme.THEME_2D;
        theme.theme2D = app.defaultTheme2D;
        // themeName is taken from the same theme so the name and the theme list agree.
        app.themeName = theme.theme2D.getTheme().toString();
        app.fillThemes(theme);
        // The frame job writes into these folders; mkdirs does nothing if they already exist.
        AppFileUtils.tempDir.mkdirs();
        AppFileUtils.frameLandscapeDir.mkdirs();
    }

    /** As the arrange screen's Finish: temp files cleared, then the preview opened. */
    static PreviewActivityVideoSlideshow openPreview() throws Exception {
        // Removes frames of an earlier run so frame counts reflect only this preview's job.
        AppFileUtils.deleteTempFiles();
        // Cleared before the screen starts so the 104-frame checks count only frames made for this
        // preview.
        MyApplicationVideoSlideshow.instance.pathList.clear();
        // setup() runs create, start and resume, during which the screen enqueues its frame job.
        PreviewActivityVideoSlideshow preview = Robolectric.buildActivity(PreviewActivityVideoSlideshow.class).setup().get();
        // Runs main-looper tasks the screen posted while starting.
        idle();
        return preview;
    }

    /** Runs the frame job that the screen enqueued. */
    static void makeFrames() throws Exception {
        // the screen's clean-up threads finish first
        Thread.sleep(300);
        // setupService creates the service and calls onCreate; runJob then calls its work method
        // directly rather than through the scheduler.
        runJob(Robolectric.setupService(ImageCreatorServiceVideoSlideshow.class));
    }

    /** A job runs on a worker thread, as the job scheduler runs it. */
    static void runJob(final androidx.core.app.JobIntentService service) throws Exception {
        // A one-element array lets the lambda hand its failure back to the test thread.
        final Throwable[] failure = new Throwable[1];
        Thread worker = new Thread(() -> {
            try {
                // Looked up by reflection on the runtime class, so it works for any
                // JobIntentService subclass passed in.
                java.lang.reflect.Method work = service.getClass().getMethod("onHandleWork", Intent.class);
                work.invoke(service, new Intent());
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        worker.start();
        // Main-looper tasks run only when the test thread idles the looper, so the worker is
        // joined in 50 ms slices with an idle after each; a job waiting on something it posted to
        // the main thread would otherwise never finish.
        while (worker.isAlive()) {
            worker.join(50);
            idle();
        }
        // Rethrown on the test thread so a job failure fails the test with the job's cause
        // attached.
        if (failure[0] != null) {
            throw new AssertionError(failure[0]);
        }
        // Runs anything the job posted just before its thread ended.
        idle();
    }

    static void idle() {
        // idle() runs tasks due now but not delayed ones; the playback checks use idleFor to move
        // the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Binds row position of the list and taps the view that the row's listener sits on. */
    /** Lists an effect whose zip is served as effect1/<name>.zip and taps it. */
    static void tapListedEffect(PreviewActivityVideoSlideshow preview, String name) {
        // The effect is added to the shared config list, then the list is rebuilt, so its row sits
        // at index introEffects.size(): the adapter has one row ahead of the listed effects.
        ObjectEffectApiData effect = new ObjectEffectApiData();
        effect.name = name;
        effect.url = "";
        effect.thumbnailUrl = "http://api.example/videomakerpro/effect1/" + name + ".zip";
        ConfigValuesApiData.introEffects.add(effect);
        preview.setupEffects(ConfigValuesApiData.TypeEffect.EFFECT1);
        tap(preview.effectList, ConfigValuesApiData.introEffects.size(), R.id.clickableView);
    }

    static void tap(RecyclerView list, int position, int clickableId) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is made and bound by hand, with no layout pass, so the row's click listener
        // exists without scrolling the list.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder((ViewGroup) list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        // An id of 0 means the listener is on the row view itself.
        View target = clickableId == 0 ? holder.itemView : holder.itemView.findViewById(clickableId);
        target.performClick();
        idle();
    }

    /**
     * Decodes the whole file each call and returns the pixel as an ARGB int.
     */
    static int pixel(String path, int x, int y) {
        return BitmapFactory.decodeFile(path).getPixel(x, y);
    }

    /**
     * True when red, green and blue each differ by less than 40; alpha is ignored. For example
     * 0xFFF01010 against red differs by 15, 16 and 16, so it counts as red.
     */
    static boolean near(int color, int expected) {
        return Math.abs(((color >> 16) & 255) - ((expected >> 16) & 255)) < 40
                && Math.abs(((color >> 8) & 255) - ((expected >> 8) & 255)) < 40
                && Math.abs((color & 255) - (expected & 255)) < 40;
    }

    /** The frames (durations plus 39 transition steps at 40 a second) play and pause. */
    @Test
    public void previewMakesAndPlaysFrames() throws Exception {
        PreviewActivityVideoSlideshow preview = openPreview();
        makeFrames();
        // Three slides of 8 frames plus a 40-frame transition between each neighbouring pair:
        // 8+40+8+40+8 = 104.
        assertEquals(8 + 40 + 8 + 40 + 8, app.pathList.size());
        // The seek bar's maximum equals the frame count.
        assertEquals(104, preview.playSeekBar.getMax());
        Bitmap first = BitmapFactory.decodeFile(app.pathList.get(0));
        assertEquals(160, first.getWidth());
        assertEquals(120, first.getHeight());
        // Frame 0 lies in the first slide's span and frame 103 in the last slide's.
        assertTrue(near(pixel(app.pathList.get(0), 80, 60), 0xFFFF0000));
        assertTrue(near(pixel(app.pathList.get(103), 80, 60), 0xFF0000FF));

        preview.playback.startPlayback();
        // The first tick starts the chain; the frame reached after it is the baseline.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
        int start = preview.currentFrame;
        // one chain of 25 ms ticks: a frame per step, 40 a second
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
        }
        // Forty ticks of 25 ms are one second, which at 40 frames a second is exactly 40 frames
        // on.
        assertEquals(start + 40, preview.currentFrame);
        assertTrue(preview.mediaPlayer.isPlaying());
        // Tapping the video area pauses both the frames and the music.
        preview.findViewById(R.id.video_clicker).performClick();
        assertTrue(preview.playback.paused);
        assertTrue(!preview.mediaPlayer.isPlaying());
        int paused = preview.currentFrame;
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        // Allows at most one frame for a tick already queued when the pause came.
        assertTrue(preview.currentFrame <= paused + 1);

        // played to the end, the preview stops with a new music player and releases the old one
        android.media.MediaPlayer played = preview.mediaPlayer;
        // Resuming from around frame 42 leaves about 62 frames, roughly 1.6 s, so 3 s is enough to
        // reach the end.
        preview.playback.startPlayback();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertTrue(preview.mediaPlayer != played);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(played).getState());
        // leaving the screen releases its player
        android.app.Instrumentation screens = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // Drives the rest of the lifecycle through Instrumentation, as a finishing screen goes
        // through it.
        screens.callActivityOnPause(preview);
        screens.callActivityOnStop(preview);
        screens.callActivityOnDestroy(preview);
        assertTrue(preview.mediaPlayer == null || shadowOf(preview.mediaPlayer).getState() == ShadowMediaPlayer.State.END);
    }

    /** A 3D theme for all slides, then a mixed theme for one transition only. */
    @Test
    public void themeForAllAndForOneTransition() throws Exception {
        PreviewActivityVideoSlideshow preview = openPreview();
        makeFrames();
        // Fills the theme list with 3D themes; the tap on row 1 picks DOOR_OPEN for every
        // transition.
        preview.setupThemeList(ObjectThemeForVideoVideoSlideshow.TypeTheme.THEME_3D, true);
        tap(preview.themeList2D, 1, R.id.clickableView);
        // themeList holds one entry per transition, so indices 0 and 1 are the two transitions of
        // three slides.
        assertEquals(THEMES3DVideoSlideshow.DOOR_OPEN, app.themeList.get(0).theme3D);
        assertEquals(THEMES3DVideoSlideshow.DOOR_OPEN, app.themeList.get(1).theme3D);
        // The theme change is only seen in the files once the frame job runs again.
        makeFrames();
        assertEquals(104, app.pathList.size());
        // Frame 30 lies in the first transition (frames 8 to 47), and its path carries the theme
        // type of the folder it was written to.
        assertTrue(app.pathList.get(30).contains("THEME_3D"));
        // mid-door: the left part is still the first photo, the right part shows the second
        assertTrue(near(pixel(app.pathList.get(28), 10, 60), 0xFFFF0000));
        assertTrue(near(pixel(app.pathList.get(28), 150, 60), 0xFF00FF00));

        // the second transition's cell in the timeline, then a mixed theme for it alone
        preview.showControlPanel(9);
        tap(preview.imageList, 3, 0);
        // The single-theme panel opens for the tapped transition cell.
        assertEquals(View.VISIBLE, preview.singleThemeView.getVisibility());
        preview.setupSingleThemeList(ObjectThemeForVideoVideoSlideshow.TypeTheme.THEME_MIX);
        // leaving the pair preview with X, then with Back, without Apply: the slideshow's frames are made again as they were
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        // Run 0 leaves with the close button, run 1 with Back; both must restore the full
        // slideshow.
        for (int exit = 0; exit < 2; exit++) {
            // Rows 0 and 1 of the single-theme list, each previewed on the pair of slides around
            // the transition.
            tap((RecyclerView) preview.findViewById(R.id.rvSelectSingleThemes), exit, R.id.clickableView);
            makeFrames();
            // pathList2 holds only the pair preview: one 40-frame transition.
            assertEquals(40, app.pathList2.size());
            // Clearing all jobs first means a pending job 1 after the exit can only have been
            // enqueued by that exit.
            jobs.cancelAll();
            if (exit == 0) {
                preview.findViewById(R.id.btnCloseViewSelectSingleTheme).performClick();
            } else {
                preview.onBackPressed();
            }
            assertEquals(View.GONE, preview.singleThemeView.getVisibility());
            assertNotNull(jobs.getPendingJob(1));
            makeFrames();
            // Frame 80 lies in the second transition (frames 56 to 95); it is still 3D, so the
            // unapplied choice did not stick.
            assertEquals(104, app.pathList.size());
            assertTrue(app.pathList.get(80).contains("THEME_3D"));
            // Reopens the same transition cell for the next run and for the final apply.
            tap(preview.imageList, 3, 0);
        }
        // Row 2 of the mixed list is SLIDE_LEFT, as the check after Apply shows.
        tap((RecyclerView) preview.findViewById(R.id.rvSelectSingleThemes), 2, R.id.clickableView);
        makeFrames();
        assertEquals(40, app.pathList2.size());
        // Apply sets the theme only for transition index 1; index 0 keeps DOOR_OPEN.
        preview.applySingleThemeButton.performClick();
        idle();
        assertEquals(THEMES3DVideoSlideshow.DOOR_OPEN, app.themeList.get(0).theme3D);
        assertEquals(THEMESMIXVideoSlideshow.SLIDE_LEFT, app.themeList.get(1).themeMix);
        makeFrames();
        // Frame 20 is in the first transition, frame 80 in the second.
        assertTrue(app.pathList.get(20).contains("THEME_3D"));
        assertTrue(app.pathList.get(80).contains("THEME_MIX"));
    }

    /** Every slide's duration from the duration panel, then one slide's from the timeline. */
    @Test
    public void durationOfAllAndOfOne() throws Exception {
        PreviewActivityVideoSlideshow preview = openPreview();
        preview.showControlPanel(3);
        preview.findViewById(R.id.btnChangeDuration).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner spinner = dialog.findViewById(R.id.spinnder);
        // Option 1 is 20 frames, shown as 0.5s because 20 frames at 40 a second last half a
        // second.
        spinner.setSelection(1);
        dialog.findViewById(R.id.tvDone).performClick();
        idle();
        for (ImageItem item : MyApplicationVideoSlideshow.imageItems) {
            assertEquals(20, item.duration);
        }
        assertEquals("0.5s", ((android.widget.TextView) preview.findViewById(R.id.tvDurationShow)).getText().toString());

        // Timeline cells alternate slide and transition: position 2 is slide 1, whose duration the
        // dialog edits, while position 3 is the second transition.
        tap(preview.imageList, 2, 0);
        dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spinnder)).setSelection(0);
        dialog.findViewById(R.id.tvDone).performClick();
        idle();
        assertEquals(8, MyApplicationVideoSlideshow.imageItems.get(1).duration);
        makeFrames();
        // Slides of 20, 8 and 20 frames with two 40-frame transitions: 128 frames.
        assertEquals(20 + 40 + 8 + 40 + 20, app.pathList.size());
    }

    /**
     * A frame and an effect zip listed by the config are downloaded from the server and
     * drawn; with ads on, the download dialog binds its native ad views.
     */
    @Test
    public void frameAndEffectAreDrawn() throws Exception {
        // before the config's filters come, a filter folder that cannot be made (a file at its path): No Filter alone
        ConfigValuesApiData.filterItems.clear();
        AppFileUtils.deleteRecursively(AppFileUtils.filterDir);
        AppFileUtils.filterDir.createNewFile();
        RecyclerView.Adapter noFilters = openPreview().filterList.getAdapter();
        // The blocking file is removed so later downloads can create the filter folder.
        AppFileUtils.filterDir.delete();
        assertNotNull(noFilters);
        assertEquals(1, noFilters.getItemCount());
        // The returned folder holds the files the stub server serves; other.zip is written into it
        // further down.
        File served = server.StubServer.start();
        // Runs the config fetch synchronously on the test thread, filling ConfigValuesApiData's
        // lists before the next preview reads them.
        new app.slideshow.ui.ConfigFetchTask(new app.slideshow.ui.ApiDataParser(app)).doInBackground();
        // A second preview, built after the fetch, lists the config's filters, frames and effects.
        PreviewActivityVideoSlideshow preview = openPreview();
        // the config's filter (orange FF9800 at alpha 0x60) at half the slider: over red, green 152 x 0x60/255 x 128/255 = 29
        tap(preview.filterList, 1, R.id.clickableView);
        // waitFor polls until the filter download has been written.
        SoundCutterTest.waitFor(() -> new File(app.filterPath).isFile());
        ((SeekBar) preview.findViewById(R.id.seekbar_filter)).setProgress(128);
        // a holder that showed the filter, rebound to No Filter as scrolling does, shows no thumbnail
        RecyclerView.ViewHolder row = preview.filterAdapter.onCreateViewHolder(preview.filterList, 0);
        // The row gets a fixed 100x125 measured size and layout, as a row shown in the list would
        // have.
        row.itemView.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(125, View.MeasureSpec.EXACTLY));
        row.itemView.layout(0, 0, 100, 125);
        preview.filterAdapter.onBindViewHolder(row, 1);
        android.widget.ImageView thumb = row.itemView.findViewById(R.id.ivThumb);
        SoundCutterTest.waitFor(() -> thumb.getDrawable() != null);
        preview.filterAdapter.onBindViewHolder(row, 0);
        assertNull(thumb.getDrawable());
        makeFrames();
        // Frames 2 and 6 are both in the first slide (frames 0 to 7); with only a filter they must
        // be identical.
        assertTrue(BitmapFactory.decodeFile(app.pathList.get(2)).sameAs(BitmapFactory.decodeFile(app.pathList.get(6))));
        int filtered = pixel(app.pathList.get(2), 80, 60);
        // Red stays near 255 and green near the 29 worked out above, each within 6.
        assertEquals(255, (filtered >> 16) & 255, 6);
        assertEquals(29, (filtered >> 8) & 255, 6);

        tap(preview.frameList, 1, R.id.clickableView);
        SoundCutterTest.waitFor(() -> new File(app.framePath).isFile());
        // The frame is stored in the landscape folder; the 160x120 output is wider than tall.
        assertEquals(AppFileUtils.frameLandscapeDir, new File(app.framePath).getParentFile());
        preview.setupEffects(ConfigValuesApiData.TypeEffect.EFFECT1);
        // commit() writes synchronously, so the download dialog opened by the next tap already
        // sees ads switched on.
        app.getSharedPreferences("AdsNetworkAPI", 0).edit().putBoolean("ShowAds", true).commit();
        tap(preview.effectList, 1, R.id.clickableView);
        UnifiedNativeAdView ad = ShadowDialog.getLatestDialog().findViewById(R.id.native_ad_view);
        assertNotNull(ad);
        // The native ad view's call-to-action view must be its cta child, which shows the dialog
        // bound the ad views.
        assertEquals(ad.findViewById(R.id.cta), ad.getCallToActionView());
        // Waits until all five effect images are loaded and no effect application is pending, so
        // the next frames include the effect.
        SoundCutterTest.waitFor(() -> app.effectList.size() == 5 && !MyApplicationVideoSlideshow.applyEffectsPending);
        makeFrames();
        String middle = app.pathList.get(50);
        assertTrue(near(pixel(middle, 80, 2), 0xFF009688));
        // the effect's five images take turns over the frames: frame 2 shows d3, frame 6 d2
        assertTrue(!BitmapFactory.decodeFile(app.pathList.get(2)).sameAs(BitmapFactory.decodeFile(app.pathList.get(6))));

        // a listed effect whose zip the server lacks: the failed download closes its dialog
        tapListedEffect(preview, "missing");
        android.app.Dialog download = ShadowDialog.getLatestDialog();
        // The dialog closing on its own is how the failed download shows itself.
        SoundCutterTest.waitFor(() -> !download.isShowing());
        // a zip whose image is not named dN.png: the effect ends as failed, not loading on
        java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(new File(served, "api.example/videomakerpro/effect1/other.zip")));
        zip.putNextEntry(new java.util.zip.ZipEntry("other/frame.png"));
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, zip);
        zip.close();
        tapListedEffect(preview, "other");
        SoundCutterTest.waitFor(() -> !MyApplicationVideoSlideshow.isEffectLoading);
        // The effect's loader view is hidden once loading ends.
        assertEquals(View.GONE, preview.loaderEffectView.getVisibility());
        // with no effects in the config, the downloaded zip is listed from its folder
        ConfigValuesApiData.introEffects.clear();
        app.slideshow.ui.EffectAdapter offline = new app.slideshow.ui.EffectAdapter(preview, ConfigValuesApiData.TypeEffect.EFFECT1);
        // With the config's list empty the adapter reads the downloaded folder: its leading row
        // plus fx1.zip.
        assertEquals(2, offline.getItemCount());
        assertEquals("fx1.zip", offline.effects.get(1).name);
    }

    /** The 16:9 size button sets the output size that the frames are made at. */
    @Test
    public void outputSize() throws Exception {
        PreviewActivityVideoSlideshow preview = openPreview();
        preview.findViewById(R.id.btn169).performClick();
        idle();
        // The 16:9 button sets 850x480, replacing smallTheme's 160x120 for this test.
        assertEquals(850, MyApplicationVideoSlideshow.outputWidth);
        assertEquals(480, MyApplicationVideoSlideshow.outputHeight);
        // border_3 becomes visible to mark the chosen size.
        assertEquals(View.VISIBLE, preview.findViewById(R.id.border_3).getVisibility());
        makeFrames();
        // Frame 60 lies in the second transition; transition frames are made at the new size as
        // well.
        Bitmap frame = BitmapFactory.decodeFile(app.pathList.get(60));
        assertEquals(850, frame.getWidth());
        assertEquals(480, frame.getHeight());
    }

    /** Runs the video job and waits for its encode to end. */
    static void encode(MyApplicationVideoSlideshow app) throws Exception {
        // Cleared so a non-null value afterwards can only come from this encode, which leaves the
        // video's path there.
        CreateVideoServiceVideoSlideshow.audioFilePath = null;
        runJob(Robolectric.setupService(CreateVideoServiceVideoSlideshow.class));
        // Polls at most 600 times 100 ms, about a minute, idling the main looper each time so
        // progress updates posted there are run.
        for (int i = 0; i < 600 && app.progress != 100; i++) {
            Thread.sleep(100);
            idle();
        }
        // ffmpeg's last command output is read reflectively so a failed encode shows its log in
        // the assertion message.
        java.lang.reflect.Field output = com.arthenica.mobileffmpeg.Config.class.getDeclaredField("lastCommandOutput");
        output.setAccessible(true);
        assertEquals("ffmpeg: " + output.get(null), 100, app.progress);
    }

    static boolean videoCreated(MyApplicationVideoSlideshow app) {
        boolean created = false;
        for (android.app.Notification n : shadowOf((android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            // String.valueOf turns a missing text into "null", so a notification without text
            // counts as not created.
            created |= "Video Created".equals(String.valueOf(n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)));
        }
        return created;
    }

    /** The pixels of a picture file. */
    static int[] pixels(File file) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        // Row-major pixels with the bitmap's width as stride.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    /** The mean difference of the colour channels of two pictures of one size (0 to 255). */
    static double difference(int[] a, int[] b) {
        // The sum is kept in a long; a holds the pixel count and b must be at least as long.
        long sum = 0;
        for (int i = 0; i < a.length; i++) {
            // Shifts 0, 8 and 16 take blue, green and red; alpha is skipped, hence the division by
            // three per pixel. Black against white gives 255.
            for (int shift = 0; shift < 24; shift += 8) {
                sum += Math.abs(((a[i] >> shift) & 255) - ((b[i] >> shift) & 255));
            }
        }
        return sum / (3.0 * a.length);
    }

    /**
     * The music chosen in the cutter at volume 40 with a fade-in; Finish saves the project
     * with that music, the progress screen (with ads on, its native ad views bound) makes the frames
     * and the mp4, one video frame per frame file.
     */
    @Test
    public void finishRendersTheVideo() throws Exception {
        PreviewActivityVideoSlideshow preview = openPreview();
        // temp.mp3, the arrange screen's sound (5 s), is the slideshow's music
        File temp = SoundCutterTest.makeSound(new File(AppFileUtils.tempAudioDir, "temp.mp3"), 5);
        MyApplicationVideoSlideshow.selectedVideoItem.filePath = temp.getAbsolutePath();
        // Every data source now reports 2000 ms, so the cut file and any new player can be
        // prepared.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        ((SeekBar) preview.findViewById(R.id.seekbarValue)).setProgress(40);
        preview.fadeInSwitch.performClick();
        // the cutter keeps the slideshow's whole seconds (2 s) of it
        preview.findViewById(R.id.btn_changeMusic).performClick();
        // The change-music button starts the cutter, and that intent is handed to the cutter
        // activity.
        Intent pick = shadowOf(preview).getNextStartedActivity();
        MainSongEditSoundCutter cutter = Robolectric.buildActivity(MainSongEditSoundCutter.class, pick).setup().get();
        SoundCutterTest.waitFor(() -> cutter.soundFile != null);
        cutter.findViewById(R.id.btnSave).performClick();
        SoundCutterTest.waitFor(cutter::isFinishing);
        // Delivers the cutter's result code to the preview as if the cutter had returned; the
        // selected music path then points at the cut file.
        shadowOf(preview).receiveResult(pick, shadowOf(cutter).getResultCode(), null);
        File music = new File(MyApplicationVideoSlideshow.selectedVideoItem.filePath);
        // the rebuilt preview's player plays at the panel's volume
        assertEquals(0.4f, shadowOf(preview.mediaPlayer).getLeftVolume(), 0.001f);

        preview.findViewById(R.id.btnFinish).performClick();
        // The progress screen is started through the application, so the next started intent is
        // read from the application's shadow.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainProgressCreateVideoSlideshow.class.getName(), next.getComponent().getClassName());
        // Counts the saved image rows and reads the project's stored music path from the project
        // database.
        android.database.Cursor projects = new app.slideshow.ui.ProjectDatabaseHelper(app, "dataProjects.sqlite")
                .getReadableDatabase().rawQuery("SELECT (SELECT count(*) FROM tbimages), urlmp3 FROM tbnumberproject", null);
        projects.moveToFirst();
        assertEquals(3, projects.getInt(0));
        // the project's music, which My projects reopens, is the chosen 2 s
        assertEquals(2.0, SoundCutterTest.seconds(new File(projects.getString(1))), 0.1);

        app.getSharedPreferences("AdsNetworkAPI", 0).edit().putBoolean("ShowAds", true).commit();
        UnifiedNativeAdView ad = Robolectric.buildActivity(MainProgressCreateVideoSlideshow.class, next).setup().get().findViewById(R.id.native_ad_view);
        assertNotNull(ad);
        assertEquals(ad.findViewById(R.id.cta), ad.getCallToActionView());
        // The progress screen set this flag, so the frame job is expected to hand on to the video
        // job.
        assertTrue(MyApplicationVideoSlideshow.startVideoAfterImages);
        makeFrames();
        encode(app);
        assertTrue(videoCreated(app));
        // After the encode this field holds the written video's path.
        String video = CreateVideoServiceVideoSlideshow.audioFilePath;
        assertNotNull(video);
        assertTrue(new File(video).getName().matches("Video_.*\\.mp4"));
        // nw=1 prints plain key=value lines without section wrappers, which the checks and the
        // regex below read.
        String probe = SoundCutterTest.run("ffprobe", "-v", "error", "-show_entries", "format=duration:stream=codec_type,width,height", "-of", "default=nw=1", video);
        assertTrue(probe, probe.contains("width=160") && probe.contains("height=120"));
        assertTrue(probe, probe.contains("codec_type=audio"));
        // Pulls the number after duration= out of the probe text.
        float seconds = Float.parseFloat(probe.replaceAll("(?s).*duration=([0-9.]+).*", "$1"));
        // 104 frames at 40 a second is 2.6 s, within 0.15 s.
        assertEquals(104 / 40f, seconds, 0.15f);

        // video frame N is frame file N: the closest of the files N-2 to N+2
        File frames = new File(dir, "video");
        frames.mkdirs();
        // Splits the video into numbered PNGs starting at v001, hence n + 1 below.
        SoundCutterTest.run("ffmpeg", "-v", "error", "-i", video, new File(frames, "v%03d.png").getAbsolutePath());
        assertEquals(104, frames.list().length);
        for (int n = 0; n < 104; n++) {
            int[] shown = pixels(new File(frames, String.format("v%03d.png", n + 1)));
            double own = difference(shown, pixels(new File(app.pathList.get(n))));
            // Neighbours are clamped to 0..103, so the first and last frames are compared with
            // fewer files.
            for (int m = Math.max(0, n - 2); m <= Math.min(103, n + 2); m++) {
                assertTrue("video frame " + n + " vs file " + m, own <= difference(shown, pixels(new File(app.pathList.get(m)))));
            }
        }
        // the music at 0.4 (-8 dB) rising over the 3 s fade-in: near -10 dB at 2 s (-3 dB at full volume)
        double level = VideoChangeMusicTest.meanVolume(music, 1.0);
        double late = VideoChangeMusicTest.meanVolume(new File(video), 2.0);
        assertTrue(level + " " + late, late < level - 6);
        // At 0 s, the start of the fade-in, the video is more than 6 dB quieter again.
        assertTrue(VideoChangeMusicTest.meanVolume(new File(video), 0.0) < late - 6);
    }

    /**
     * Discard on the progress screen: the frame job hands on no video job; a video job
     * queued before it (its encode then finds no frames) posts no "Video Created". A frame that
     * can't be written is not handed on; an encode that fails without a Discard opens no player
     * and says nothing saved; a file that is no picture decodes to null, and as a slide is drawn
     * black.
     */
    @Test
    public void discardStopsTheRender() throws Exception {
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        // The progress screen enqueues the frame job when it starts; Discard is pressed before
        // that job runs.
        MainProgressCreateVideoSlideshow screen = Robolectric.buildActivity(MainProgressCreateVideoSlideshow.class).setup().get();
        screen.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_discard).performClick();
        makeFrames();
        // Job id 2 is the video job; none is pending, so the discarded frame job handed nothing
        // on.
        assertNull(jobs.getPendingJob(2));

        screen = Robolectric.buildActivity(MainProgressCreateVideoSlideshow.class).setup().get();
        makeFrames();
        // Without a Discard the frame job leaves the video job pending.
        assertNotNull(jobs.getPendingJob(2));
        screen.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_discard).performClick();
        // Discard now comes after the video job was queued, and its encode still runs but posts no
        // notification.
        encode(app);
        assertTrue(!videoCreated(app));

        // a folder where frame 5 goes, so that frame can't be written
        File blocked = new File(AppFileUtils.getTempImageDir("THEME_2D", 0), "img05.JPEG");
        blocked.delete();
        // A child inside makes the path a non-empty folder, which neither a file write nor a plain
        // File.delete can replace.
        new File(blocked, "x").mkdirs();
        screen = Robolectric.buildActivity(MainProgressCreateVideoSlideshow.class).setup().get();
        makeFrames();
        // The child goes first, since File.delete cannot remove a non-empty folder.
        new File(blocked, "x").delete();
        blocked.delete();
        // One frame fewer than 104: the unwritable fifth frame is left out of the list.
        assertEquals(103, app.pathList.size());
        assertTrue(!app.pathList.contains(blocked.getAbsolutePath()));
        // the frames gone before the encode: it fails
        for (String frame : app.pathList) {
            new File(frame).delete();
        }
        // Reset so the wait in encode is not satisfied at once by the 100 left from the earlier
        // encode.
        app.progress = 0;
        encode(app);
        assertTrue(!String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).startsWith("Video save in:"));
        // Drains every started intent; none may be the video player.
        for (Intent started = shadowOf(app).getNextStartedActivity(); started != null; started = shadowOf(app).getNextStartedActivity()) {
            assertTrue(!VideoPlayActivityGalleryvideo.class.getName().equals(started.getComponent().getClassName()));
        }
        assertTrue(screen.isFinishing());

        assertNull(BitmapUtils.decodeRotatedBitmap(new File(dir, "sound.mp3").getAbsolutePath()));
        // that file as a slide: its frames are black, the others' as they are
        MyApplicationVideoSlideshow.imageItems.get(1).path = new File(dir, "sound.mp3").getAbsolutePath();
        screen = Robolectric.buildActivity(MainProgressCreateVideoSlideshow.class).setup().get();
        makeFrames();
        assertEquals(104, app.pathList.size());
        assertTrue(near(pixel(app.pathList.get(0), 80, 60), 0xFFFF0000));
        // Frame 50 lies in slide 1's own span (frames 48 to 55), which is drawn black, while the
        // first and last slides keep their colours.
        assertTrue(near(pixel(app.pathList.get(50), 80, 60), 0xFF000000));
        assertTrue(near(pixel(app.pathList.get(103), 80, 60), 0xFF0000FF));
    }
}
