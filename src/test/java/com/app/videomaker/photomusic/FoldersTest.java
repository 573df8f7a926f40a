/*
 * Checks the folder screen, ViewAllFolderActivity, against files laid out in the app folders.
 * These are a crop folder with three images, the app folder with one video and a text file, and an
 * emptied PhotoEditor folder. openRow clicks a list row, runs posted work and returns the activity
 * that row started, or null. Async tasks run inline, so the list is filled during setup.
 */
package com.app.videomaker.photomusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ListView;

import app.slideshow.ui.AppFileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class FoldersTest {

    static Intent openRow(ViewAllFolderActivity folders, int row) {
        ListView list = folders.findViewById(R.id.listFolder);
        // Position and id are both the row index, and the view argument is null.
        list.performItemClick(null, row, row);
        shadowOf(Looper.getMainLooper()).idle();
        // This is null when the row started nothing.
        return shadowOf(folders).getNextStartedActivity();
    }

    @Test
    public void opensSavedImagesAndMadeVideosFromTheAppFolders() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Both folders are emptied first, so the crop folder holds exactly the three images below
        // and the PhotoEditor folder holds none.
        AppFileUtils.deleteRecursively(AppFileUtils.cropImageDir);
        AppFileUtils.deleteRecursively(new File(AppFileUtils.appDir, "PhotoEditor"));
        // Widths of 320, 200 and 100 px tell the three images apart in the viewer.
        File crop = PhotoFixtures.image(new File(AppFileUtils.cropImageDir, "image_crop_1.png"), 320, 240);
        PhotoFixtures.image(new File(AppFileUtils.cropImageDir, "image_crop_2.png"), 200, 100);
        PhotoFixtures.image(new File(AppFileUtils.cropImageDir, "image_crop_3.jpg"), 100, 50);
        AppFileUtils.appDir.mkdirs();
        File video = new File(AppFileUtils.appDir, "NVideo_1.mp4");
        video.createNewFile();
        // The text file lets the test check that only .mp4 files reach the video list.
        new File(AppFileUtils.appDir, "notes.txt").createNewFile();

        // Started as home's btnFolder does: no extras.
        ViewAllFolderActivity folders = Robolectric.buildActivity(ViewAllFolderActivity.class).setup().get();
        ListView list = folders.findViewById(R.id.listFolder);
        assertEquals(4, list.getAdapter().getCount());

        Intent view = openRow(folders, 2);
        assertEquals(ViewPhotoActivity.class.getName(), view.getComponent().getClassName());
        // The viewer opens on one of the crop folder's images.
        assertEquals(crop.getParentFile(), new File(view.getStringExtra("data")).getParentFile());
        // Next goes through the folder's three images, then back to the first.
        ViewPhotoActivity viewer = Robolectric.buildActivity(ViewPhotoActivity.class, view).setup().get();
        HashSet<Integer> widths = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            widths.add(((BitmapDrawable) viewer.imageView.getDrawable()).getBitmap().getWidth());
            viewer.findViewById(R.id.btnNext).performClick();
        }
        assertEquals(new HashSet<>(Arrays.asList(320, 200, 100)), widths);
        // After three Next clicks over three images, the viewer is back on the image it opened
        // with.
        assertEquals(view.getStringExtra("data"), viewer.imagePath);

        Intent album = openRow(folders, 0);
        assertEquals(VideoAlbumActivityGalleryvideo.class.getName(), album.getComponent().getClassName());
        ArrayList<String> listed = new ArrayList<>();
        // The videos found are read from the static galleryVideoList.
        for (VideoDataGalleryvideo v : MyApplicationVideoSlideshow.galleryVideoList) listed.add(v.videoFullPath);
        assertTrue(listed.contains(video.getAbsolutePath()));
        for (String path : listed) assertTrue(path.endsWith(".mp4"));

        // An empty folder gives a message instead.
        assertEquals(null, openRow(folders, 3));
        assertEquals(folders.getString(R.string.toast_not_found_item), ShadowToast.getTextOfLatestToast());
    }
}
