/*
 * Drives the template feature against files served from StubServer's folder. The steps are the
 * library of categories and tiles, the paged preview list, favourites stored in an SQLite table,
 * downloading and unpacking, photo slots and music in the editor, and rendering with ffmpeg. setUp
 * copies one "Latest" template eleven times so that category fills a second page. open builds
 * activities by class name. item scrolls a RecyclerView and waits until a row is laid out.
 * downloadTemplate chains library, category, tile, preview and download, and returns the editor
 * intent that two tests start from. The static Constantv2.videoviewModels list carries the tiles
 * from library to preview.
 */
package com.app.videomaker.photomusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.slideshow.ui.LibraryLoadCallback;
import app.slideshow.ui.LibraryTemplateCallback;
import app.slideshow.ui.TemplateLoadTask;
import app.slideshow.ui.VideoItem;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import server.StubServer;

/** Video templates on the server stand-in's templates. */
@RunWith(RobolectricTestRunner.class)
public class TemplatesTest {
    /**
     * Prefix that open adds to simple class names.
     */
    static final String PKG = "com.app.videomaker.photomusic.";
    File www;

    @Before
    public void startServer() throws Exception {
        // The served root folder, set again before each test.
        www = StubServer.start();
        // Picasso's provider, which a merged manifest would start
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // eleven more templates in "Latest", so that it has a second page
        File latest = new File(www, "content.example/AdminPanelV4/Latest");
        // Letters 'a' to 'k' make eleven copies. Each one gets the zip, the png thumbnail and the
        // mp4 of Balloons under a new name, such as Balloonsa.zip. REPLACE_EXISTING lets a later
        // test copy over files an earlier one made.
        for (char c = 'a'; c <= 'k'; c++) {
            for (String ext : new String[]{".zip", ".png", ".mp4"}) {
                Files.copy(new File(latest, "Balloons" + ext).toPath(), new File(latest, "Balloons" + c + ext).toPath(),
                        StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    @SuppressWarnings("unchecked")
    static Activity open(String name, Intent intent) throws Exception {
        // Loads the class by name and casts it unchecked; a name that is no Activity fails when
        // the controller builds it.
        Class<Activity> cls = (Class<Activity>) Class.forName(PKG + name);
        // An empty intent stands in when none is given, so the activity always has one.
        return Robolectric.buildActivity(cls, intent == null ? new Intent() : intent).setup().get();
    }

    /**
     * Returns -1 while the list has no adapter yet, so wait conditions can tell "not set up" from
     * "empty".
     */
    static int count(Activity activity, int id) {
        RecyclerView.Adapter adapter = ((RecyclerView) activity.findViewById(id)).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /**
     * Scrolling only asks for a position; the row exists after a layout pass. waitFor advances the
     * looper until the layout manager has a view at that position.
     */
    static View item(Activity activity, int list, int position) throws Exception {
        final RecyclerView view = activity.findViewById(list);
        view.scrollToPosition(position);
        SoundCutterTest.waitFor(() -> view.getLayoutManager().findViewByPosition(position) != null);
        return view.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Counts the rows in tb_favorite through a second helper opened on the app's own database
     * file. The try closes the cursor.
     */
    static int favouriteRows(Activity activity) {
        try (android.database.Cursor rows = new app.slideshow.ui.FavoriteDbHelper(activity, "db_favorite_videos.sqlite")
                .getReadableDatabase().rawQuery("SELECT count(*) FROM tb_favorite", null)) {
            rows.moveToFirst();
            return rows.getInt(0);
        }
    }

    /** Opens the library, picks the category at the given chip, taps the tile and downloads it. */
    Intent downloadTemplate(int chip, String title) throws Exception {
        final Activity library = open("LibraryActivityVideoTemplate", null);
        // Waits for four categories and a first page of tiles.
        SoundCutterTest.waitFor(() -> count(library, R.id.rv_all_category) == 4 && count(library, R.id.rv_all_videos) > 0);
        // The chip index picks a category, which the test expects to hold exactly one tile.
        item(library, R.id.rv_all_category, chip).performClick();
        SoundCutterTest.waitFor(() -> count(library, R.id.rv_all_videos) == 1);
        item(library, R.id.rv_all_videos, 0).findViewById(R.id.video_thumb).performClick();
        final Activity preview = open("VideoListActivityVideoTemplate", shadowOf(library).getNextStartedActivity());
        View page = item(preview, R.id.recyclerview, 0);
        assertEquals(title, ((TextView) page.findViewById(R.id.tv_template_title)).getText().toString());
        page.findViewById(R.id.btn_template_download).performClick();
        // The download runs in the background, so the test waits until the preview starts its next
        // screen, the editor.
        SoundCutterTest.waitFor(() -> shadowOf(preview).peekNextStartedActivity() != null);
        return shadowOf(preview).getNextStartedActivity();
    }

    /** Categories with Favorite third, a paged grid, favourite on and off, download. */
    @Test
    public void browsesPagesFavouritesAndDownloads() throws Exception {
        Activity home = open("MainHomeApplication", null);
        home.findViewById(R.id.btnTemplate).performClick();
        SoundCutterTest.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(PKG + "LibraryActivityVideoTemplate", opened.getComponent().getClassName());
        final Activity library = open("LibraryActivityVideoTemplate", opened);
        // The first page shows 10 tiles.
        SoundCutterTest.waitFor(() -> count(library, R.id.rv_all_category) == 4 && count(library, R.id.rv_all_videos) == 10);
        assertEquals("Favorite", ((TextView) item(library, R.id.rv_all_category, 2)).getText().toString());

        // a tile whose name has no letters, or that has no thumbnail, is still shown
        LibraryActivityVideoTemplate lib = (LibraryActivityVideoTemplate) library;
        // A title with no letters is expected to show as an empty name, and a tile with a null
        // thumbnail is only expected to still bind.
        lib.videos.get(0).title = "2024";
        lib.videos.get(1).videoThumb = null;
        lib.videoAdapter.notifyDataSetChanged();
        // 100 ms of looper time lets the rebind after notifyDataSetChanged run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("", ((TextView) item(library, R.id.rv_all_videos, 0).findViewById(R.id.video_name)).getText().toString());

        // scrolling to the end of the grid loads page 2, which the preview list gets too
        item(library, R.id.rv_all_videos, 9);
        SoundCutterTest.waitFor(() -> count(library, R.id.rv_all_videos) == 12);
        assertEquals(12, Constantv2.videoviewModels.size());

        // a failed fetch says so: a message for the categories, the no-data view for a page, and paging goes on
        new TemplateLoadTask(new LibraryTemplateCallback(lib), lib.getPackageName()).onPostExecute(null);
        assertEquals(library.getString(R.string.toast_error), ShadowToast.getTextOfLatestToast());
        // loading is set first, so the check below shows that the failed page clears it and paging
        // can go on.
        lib.loading = true;
        new LibraryLoadCallback(lib).onThemesLoaded(null);
        assertEquals(View.VISIBLE, lib.noDataLayout.getVisibility());
        assertFalse(lib.loading);

        // a tile of page 2 opens the preview there; its favourite button saves it
        item(library, R.id.rv_all_videos, 11).findViewById(R.id.video_thumb).performClick();
        Intent intent = shadowOf(library).getNextStartedActivity();
        assertEquals(11, intent.getIntExtra("position", -1));
        Activity preview = open("VideoListActivityVideoTemplate", intent);
        // The title is read before the favourite tap, to compare with the tile listed under
        // Favorite.
        String title = Constantv2.videoviewModels.get(11).title;
        item(preview, R.id.recyclerview, 11).findViewById(R.id.btn_template_favorite).performClick();
        assertTrue(Constantv2.videoviewModels.get(11).isFavorite);

        // Chip 2 is Favorite, as asserted earlier, and should now list the one saved tile.
        item(library, R.id.rv_all_category, 2).performClick();
        assertEquals(1, count(library, R.id.rv_all_videos));
        View tile = item(library, R.id.rv_all_videos, 0);
        assertEquals(title, ((TextView) tile.findViewById(R.id.video_name)).getText().toString());

        // tapping it again in the favourites' preview removes it
        tile.findViewById(R.id.video_thumb).performClick();
        preview = open("VideoListActivityVideoTemplate", shadowOf(library).getNextStartedActivity());
        // Here the preview opened from Favorite holds the tile at position 0, and tapping its star
        // again should empty the list.
        item(preview, R.id.recyclerview, 0).findViewById(R.id.btn_template_favorite).performClick();
        item(library, R.id.rv_all_category, 2).performClick();
        assertEquals(0, count(library, R.id.rv_all_videos));

        // a favourite stays marked when its category is listed again, so that a tap removes it
        item(library, R.id.rv_all_category, 1).performClick();
        SoundCutterTest.waitFor(() -> count(library, R.id.rv_all_videos) == 10);
        item(library, R.id.rv_all_videos, 0).findViewById(R.id.video_thumb).performClick();
        preview = open("VideoListActivityVideoTemplate", shadowOf(library).getNextStartedActivity());
        item(preview, R.id.recyclerview, 0).findViewById(R.id.btn_template_favorite).performClick();
        assertEquals(1, favouriteRows(library));
        // The current adapter is kept, so the wait below can tell when listing again has set a new
        // one.
        final RecyclerView.Adapter listed = ((RecyclerView) library.findViewById(R.id.rv_all_videos)).getAdapter();
        item(library, R.id.rv_all_category, 1).performClick();
        SoundCutterTest.waitFor(() -> ((RecyclerView) library.findViewById(R.id.rv_all_videos)).getAdapter() != listed);
        item(library, R.id.rv_all_videos, 0).findViewById(R.id.video_thumb).performClick();
        preview = open("VideoListActivityVideoTemplate", shadowOf(library).getNextStartedActivity());
        TextView star = item(preview, R.id.recyclerview, 0).findViewById(R.id.btn_template_favorite);
        // The star shows its "on" text for the stored favourite. The next tap should remove it,
        // leaving 0 rows.
        assertEquals(preview.getString(R.string.templates_favorite_on), star.getText().toString());
        star.performClick();
        assertEquals(0, favouriteRows(library));

        // a download unpacks the template beside its zip and opens the editor on that folder
        Intent editor = downloadTemplate(3, "Hearts");
        assertEquals(PKG + "VideoEditorActivityVideoTemplate", editor.getComponent().getClassName());
        File folder = new File(editor.getStringExtra("filepath"));
        assertEquals(new File(MyApplicationVideoSlideshow.storageDir, "Hearts"), folder);
        assertTrue(new File(folder, "python.json").isFile() && new File(folder, "output.mp4").isFile());
        // The zip is deleted once unpacked, leaving python.json and output.mp4 in the folder.
        assertFalse(new File(folder, "Hearts.zip").exists());

        // a zip whose folder has another name than the zip writes nothing beside the template's folder
        final Activity latest = open("LibraryActivityVideoTemplate", null);
        SoundCutterTest.waitFor(() -> count(latest, R.id.rv_all_videos) == 10);
        item(latest, R.id.rv_all_videos, 1).findViewById(R.id.video_thumb).performClick();
        final Activity other = open("VideoListActivityVideoTemplate", shadowOf(latest).getNextStartedActivity());
        item(other, R.id.recyclerview, 1).findViewById(R.id.btn_template_download).performClick();
        File zip = new File(MyApplicationVideoSlideshow.storageDir, "Balloonsa/Balloonsa.zip");
        // Either the zip arriving or the preview starting a screen ends the wait. Idling then lets
        // posted unpacking work finish before the check.
        SoundCutterTest.waitFor(() -> zip.exists() || shadowOf(other).peekNextStartedActivity() != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(MyApplicationVideoSlideshow.storageDir, "Balloons").exists());
    }

    /** Two photos cropped into the slots, music from the cutter, save: a real mp4. */
    @Test
    public void fillsTheSlotsAddsMusicAndRenders() throws Exception {
        // Chip 0 holds "Cake", whose editor shows two photo slots.
        final Activity editor = open("VideoEditorActivityVideoTemplate", downloadTemplate(0, "Cake"));
        assertEquals(2, count(editor, R.id.rv_numberimg));
        File dir = editor.getCacheDir();
        for (int slot = 0; slot < 2; slot++) {
            File photo = new File(dir, "photo" + slot + ".png");
            // Makes a one-frame 320x240 PNG, red for slot 0 and blue for slot 1.
            SoundCutterTest.run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=c=" + (slot == 0 ? "red" : "blue") + ":s=320x240",
                    "-frames:v", "1", photo.getAbsolutePath());
            item(editor, R.id.rv_numberimg, slot).findViewById(R.id.gallery).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            // The gallery pick returns the photo's file URI. The editor is then expected to start
            // cropping with request code 203.
            shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            ShadowActivity.IntentForResult cropRequest = shadowOf(editor).getNextStartedActivityForResult();
            assertEquals(203, cropRequest.requestCode);
            // A real CropImageActivity is built from that request. Its result code and intent are
            // fed back to the editor.
            Activity crop = Robolectric.buildActivity(CropImageActivity.class, cropRequest.intent).setup().get();
            shadowOf(editor).receiveResult(cropRequest.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        }

        // music comes back from the cutter as its selected item, with result 101
        VideoEditorActivityVideoTemplate template = (VideoEditorActivityVideoTemplate) editor;
        File music = new File(dir, "music.mp3");
        SoundCutterTest.makeSound(music, 6);
        // Gives the shadow player 6000 ms of media for the music file, so it can prepare and play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(music.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(6000, 0));
        editor.findViewById(R.id.btn_changeMusic).performClick();
        ShadowActivity.IntentForResult cutter = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(PKG + "MainSongEditSoundCutter", cutter.intent.getComponent().getClassName());
        VideoItem chosen = new VideoItem();
        chosen.filePath = music.getAbsolutePath();
        // The cutter's answer travels through the static selectedVideoItem. The result itself is
        // code 101 with no intent.
        MyApplicationVideoSlideshow.selectedVideoItem = chosen;
        shadowOf(editor).receiveResult(cutter.intent, 101, null);
        assertEquals("music.mp3", ((TextView) editor.findViewById(R.id.tv_title_music_background)).getText().toString());
        // played to the video's end, the music stops at its start (the player throws on a call its
        // state does not allow, as on a device); play starts it again on a new player, the old one
        // released
        shadowOf(template.musicPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        template.controlButton.performClick();
        assertTrue(template.musicPlayer.isPlaying());
        // playbackEnded is expected to turn true when the video's end is reached.
        SoundCutterTest.waitFor(() -> template.playbackEnded);
        assertFalse(template.musicPlayer.isPlaying());
        assertEquals(0, template.musicPlayer.getCurrentPosition());
        MediaPlayer ended = template.musicPlayer;
        template.controlButton.performClick();
        // END is the state a released player is in.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(ended).getState());

        // one that can't be played leaves no player behind, for the volume or the waveform's
        // redraw; the music picked again is the one rendered
        File broken = new File(dir, "broken.mp3");
        // A one-byte file that the test expects the player to reject.
        Files.write(broken.toPath(), new byte[]{0});
        editor.findViewById(R.id.btn_changeMusic).performClick();
        ShadowActivity.IntentForResult first = shadowOf(editor).getNextStartedActivityForResult();
        VideoItem unplayable = new VideoItem();
        unplayable.filePath = broken.getAbsolutePath();
        MyApplicationVideoSlideshow.selectedVideoItem = unplayable;
        shadowOf(editor).receiveResult(first.intent, 101, null);
        assertNull(template.musicPlayer);
        // Drawing the waveform with a bare Canvas checks that the redraw runs with no player.
        template.waveform.onDraw(new Canvas());
        SeekBar volume = editor.findViewById(R.id.seekbarValue);
        // Two volume changes must also run with no player.
        volume.setProgress(50);
        volume.setProgress(100);
        // The good music is picked again, so it is the one rendered.
        editor.findViewById(R.id.btn_changeMusic).performClick();
        MyApplicationVideoSlideshow.selectedVideoItem = chosen;
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, 101, null);

        // Pops every queued started intent, so the next one taken is the player that the save
        // starts.
        while (shadowOf(editor).getNextStartedActivity() != null) {
        }
        editor.findViewById(R.id.save_video).performClick();
        // Rendering runs in the background, so the test waits for the player screen to be started.
        SoundCutterTest.waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent player = shadowOf(editor).getNextStartedActivity();
        assertEquals(PKG + "VideoPlayActivityGalleryvideo", player.getComponent().getClassName());
        File video = new File(player.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(video.getName().startsWith("NVideo_") && video.length() > 0);
        String probe = SoundCutterTest.run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", "stream=width,height",
                "-of", "csv=p=0:s=x", video.getAbsolutePath());
        // The rendered video is expected to be 540x960, whatever the 320x240 photo size.
        assertEquals("540x960", probe);
        double seconds = Double.parseDouble(SoundCutterTest.run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0",
                video.getAbsolutePath()));
        // The duration is expected at 4.0 s within 0.3 s, even though the music lasts 6 s.
        assertEquals(4.0, seconds, 0.3);
        // A nonempty codec name shows that the video has an audio stream.
        assertFalse(SoundCutterTest.run("ffprobe", "-v", "error", "-select_streams", "a:0", "-show_entries", "stream=codec_name", "-of", "csv=p=0",
                video.getAbsolutePath()).isEmpty());
    }

    /** Cancelling a download deletes the folder of the page being downloaded, not the first one. */
    @Test
    public void cancelledDownloadRemovesItsOwnFolder() throws Exception {
        final Activity library = open("LibraryActivityVideoTemplate", null);
        SoundCutterTest.waitFor(() -> count(library, R.id.rv_all_videos) == 10);
        item(library, R.id.rv_all_videos, 0).findViewById(R.id.video_thumb).performClick();
        Activity preview = open("VideoListActivityVideoTemplate", shadowOf(library).getNextStartedActivity());
        // Downloads page 1, not page 0, so deleting the first page's folder by mistake would show.
        item(preview, R.id.recyclerview, 1).findViewById(R.id.btn_template_download).performClick();
        // The folder is named after the model's fileName at position 1.
        File folder = new File(MyApplicationVideoSlideshow.storageDir, Constantv2.videoviewModels.get(1).fileName);
        assertTrue(folder.isDirectory());
        // An unrelated folder that must survive the cancel.
        File other = new File(MyApplicationVideoSlideshow.storageDir, "Keep");
        other.mkdirs();

        ShadowDialog.getLatestDialog().findViewById(R.id.ll_cancel_download).performClick();
        assertFalse(folder.exists());
        assertTrue(other.isDirectory());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Cancelling the render closes the editor, and no ffmpeg run goes on to open the player. */
    @Test
    public void cancelledRenderOpensNoVideo() throws Exception {
        final Activity editor = open("VideoEditorActivityVideoTemplate", downloadTemplate(0, "Cake"));
        // Drains the intents queued so far, so the final check sees only what the cancelled render
        // might start.
        while (shadowOf(editor).getNextStartedActivity() != null) {
        }
        editor.findViewById(R.id.save_video).performClick();
        // Cancel asks for confirmation, and yes confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_cancel_download).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(editor.isFinishing());
        // 60 rounds of 100 ms, in both looper and real time, give about 6 s for any late work to
        // start the player before the final check.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertNull(shadowOf(editor).getNextStartedActivity());
    }
}
