/*
 * Saves two slideshow projects through the preview's Finish button, then lists them as home's
 * history button does, reopens one and deletes the other. save fills the application-wide photo
 * list, music item and label list before pressing Finish, so each project's contents come from
 * those shared static fields. The reopen checks read the same statics back. The delete checks read
 * dataProjects.sqlite directly, to prove that one project's rows and music go while the other's
 * stay.
 */
package com.app.videomaker.photomusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.slideshow.ui.AdManager;
import app.slideshow.ui.AppFileUtils;
import app.slideshow.ui.FrameRangeSettings;
import app.slideshow.ui.ImageItem;
import app.slideshow.ui.OffsetData;
import app.slideshow.ui.ProjectLoadTask;
import app.slideshow.ui.ProjectNavigator;
import app.slideshow.ui.SlideFrame;
import app.slideshow.ui.VideoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MyProjectsTest {

    /**
     * Each file's contents are its own name, so reading the bytes back tells which file ended up
     * at a path. For example, temp.mp3 must read "temp.mp3", not "other.mp3".
     */
    static File file(File dir, String name) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(name.getBytes());
        }
        return f;
    }

    /** Photos from the device's gallery; the preview empties the app's temp folder. */
    static File gallery() {
        // storageDir is an application static, and photos kept here sit outside the temp folder.
        return new File(MyApplicationVideoSlideshow.storageDir, "DCIM");
    }

    /** Sets up photos, music and one label, and saves them with the preview's Finish button. */
    static void save(String photo1, String photo2, int labelColor) throws Exception {
        // Clearing first makes the second save hold only its own two photos.
        MyApplicationVideoSlideshow.imageItems.clear();
        for (String name : new String[]{photo1, photo2}) {
            ImageItem item = new ImageItem();
            item.path = file(gallery(), name).getAbsolutePath();
            MyApplicationVideoSlideshow.imageItems.add(item);
        }
        VideoItem music = new VideoItem();
        // The music goes into tempAudioDir as temp.mp3, and a saved project later has its own
        // temp_<name>.mp3 in the same folder.
        music.filePath = file(AppFileUtils.tempAudioDir, "temp.mp3").getAbsolutePath();
        MyApplicationVideoSlideshow.selectedVideoItem = music;
        FrameRangeSettings label = new FrameRangeSettings();
        // Every label field gets a distinct value so the reopen check can tell them apart after
        // the round trip through the database. labelColor differs between the two saves, so it
        // shows which project's label came back.
        label.style = 2;
        label.text = "Hello";
        label.fontName = "font/a.ttf";
        label.color = labelColor;
        label.shadowColor = 0xFF00FF00;
        label.textSize = 33;
        label.posX = 100.5f;
        label.posY = 200.25f;
        label.shadowRadius = 3f;
        label.shadowDx = 1f;
        label.shadowDy = 2f;
        label.startFrame = 10;
        label.endFrame = 11;
        // Two entries per list show that both the order and the length survive the save.
        label.colors.addAll(Arrays.asList(7, 8));
        label.gradientColors.addAll(Arrays.asList(9, 10));
        label.strokeColors.addAll(Arrays.asList(40, 41));
        OffsetData offset = new OffsetData();
        offset.dx = 4f;
        offset.dy = 5f;
        label.layers.add(offset);
        MyApplicationVideoSlideshow.frameRangeSettingsList = new ArrayList<>(Arrays.asList(label));

        // setup() takes the preview through create, start and resume before Finish is clicked.
        PreviewActivityVideoSlideshow preview = Robolectric.buildActivity(PreviewActivityVideoSlideshow.class).setup().get();
        preview.findViewById(R.id.btnFinish).performClick();
        Intent next = shadowOf(preview).getNextStartedActivity();
        assertEquals(MainProgressCreateVideoSlideshow.class.getName(), next.getComponent().getClassName());
        // The project key is the save time in milliseconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Rows are matched by the title text, which reads "Project <name>".
     */
    static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(((TextView) list.getChildAt(i).findViewById(R.id.textView1)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void listsReopensAndDeletesSavedProjects() throws Exception {
        save("a1.png", "a2.png", 0xFF112233);
        save("b1.png", "b2.png", 0xFF445566);

        // Background work runs inline, so the idle below delivers the loaded list and the
        // navigation it starts.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // What home's "historys" button does, from a plain activity.
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new ProjectLoadTask(new ProjectNavigator(home, new AdManager(home))).execute(new Void[0]);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MainProjectVideos.class.getName(), intent.getComponent().getClassName());
        MainProjectVideos projects = Robolectric.buildActivity(MainProjectVideos.class, intent).setup().get();
        RecyclerView list = projects.findViewById(R.id.rvAllProject);
        assertEquals(2, list.getAdapter().getItemCount());
        // The reopen check expects project A's label color 0xFF112233, which comes from the first
        // save, so index 0 must be that save. These names are also the numberproject keys in the
        // database.
        String a = MyApplicationVideoSlideshow.themeGroups.get(0).name;
        String b = MyApplicationVideoSlideshow.themeGroups.get(1).name;
        String mp3A = new File(AppFileUtils.tempAudioDir, "temp_" + a + ".mp3").getAbsolutePath();
        String mp3B = new File(AppFileUtils.tempAudioDir, "temp_" + b + ".mp3").getAbsolutePath();

        // Reopen project A, a label of another slideshow still in memory: A's photos, music and timed text go to the preview, no label;
        // A's music is temp.mp3 again (which Finish saves), in place of another slideshow's.
        MyApplicationVideoSlideshow.instance.slideFrames.add(new SlideFrame());
        // temp.mp3 now holds the bytes "other.mp3". After the reopen, the bytes show whether A's
        // saved audio was copied back over it.
        file(AppFileUtils.tempAudioDir, "other.mp3").renameTo(new File(AppFileUtils.tempAudioDir, "temp.mp3"));
        // Registers "3000" for A's music file, so the duration the reopen reads from it gives the
        // 3000 ms checked on durationMs.
        ShadowMediaMetadataRetriever.addMetadata(mp3A, 9, "3000");
        row(list, "Project " + a).findViewById(R.id.clickableView).performClick();
        assertEquals(0, MyApplicationVideoSlideshow.instance.slideFrames.size());
        intent = shadowOf(projects).getNextStartedActivity();
        assertEquals(PreviewActivityVideoSlideshow.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("EXTRA_SESSION_ID"));
        assertEquals(new File(gallery(), "a1.png").getAbsolutePath(), MyApplicationVideoSlideshow.imageItems.get(0).path);
        assertEquals(new File(gallery(), "a2.png").getAbsolutePath(), MyApplicationVideoSlideshow.imageItems.get(1).path);
        assertEquals(mp3A, MyApplicationVideoSlideshow.selectedVideoItem.filePath);
        assertEquals(3000, MyApplicationVideoSlideshow.selectedVideoItem.durationMs);
        assertEquals("temp.mp3", new String(java.nio.file.Files.readAllBytes(new File(AppFileUtils.tempAudioDir, "temp.mp3").toPath())));
        FrameRangeSettings label = MyApplicationVideoSlideshow.frameRangeSettingsList.get(0);
        // The lists compare boxed values with equals, so each field keeps its type: 33 must come
        // back as an Integer and 100.5f as a Float. Equal numbers of another type would fail.
        assertEquals(Arrays.asList(2, "Hello", "font/a.ttf", 0xFF112233, 0xFF00FF00, 33, 100.5f, 200.25f, 3f, 1f, 2f, 10, 11),
                Arrays.asList(label.style, label.text, label.fontName, label.color, label.shadowColor, label.textSize, label.posX,
                        label.posY, label.shadowRadius, label.shadowDx, label.shadowDy, label.startFrame, label.endFrame));
        assertEquals(Arrays.asList(7, 8, 9, 10, 40, 41, 4f, 5f), Arrays.asList(label.colors.get(0), label.colors.get(1),
                label.gradientColors.get(0), label.gradientColors.get(1), label.strokeColors.get(0), label.strokeColors.get(1),
                label.layers.get(0).dx, label.layers.get(0).dy));

        // Delete project B: its music and its rows go; gallery photos stay.
        row(list, "Project " + b).findViewById(R.id.deleteProject).performClick();
        // This screen's dialog is the framework AlertDialog, which ShadowAlertDialog tracks.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the delete's posted work and the adapter update finish before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertFalse(new File(mp3B).exists());
        assertTrue(new File(mp3A).exists());
        assertTrue(new File(gallery(), "b1.png").exists());
        SQLiteDatabase db = SQLiteDatabase.openDatabase(projects.getDatabasePath("dataProjects.sqlite").getPath(), null, 0);
        // Every table is keyed by numberproject. B must have zero rows and A at least one, which
        // shows the delete is per project and not a wipe. Each table's name is the assert message,
        // so a failure names the table.
        for (String table : new String[]{"tbnumberproject", "tbimages", "tbproject", "tbarrColorAlpha", "tbarrColorShadowAlpha", "tbarrTextSize", "tbarrDxDy"}) {
            assertEquals(table, 0, DatabaseUtils.queryNumEntries(db, table, "numberproject=?", new String[]{b}));
            assertTrue(table, DatabaseUtils.queryNumEntries(db, table, "numberproject=?", new String[]{a}) > 0);
        }
        db.close();
    }
}
