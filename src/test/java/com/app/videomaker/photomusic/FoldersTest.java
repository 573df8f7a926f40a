package com.app.videomaker.photomusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import app.slideshow.ui.FileUtils2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FoldersTest {

    static Intent openRow(ViewAllFolderActivity folders, int row) {
        ListView list = folders.findViewById(R.id.listFolder);
        list.performItemClick(null, row, row);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(folders).getNextStartedActivity();
    }

    @Test
    public void opensSavedImagesAndMadeVideosFromTheAppFolders() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        FileUtils2.deleteRecursively(FileUtils2.cropImageDir);
        FileUtils2.deleteRecursively(new File(FileUtils2.appDir, "PhotoEditor"));
        File crop = PhotoFixtures.image(new File(FileUtils2.cropImageDir, "image_crop_1.png"), 320, 240);
        FileUtils2.appDir.mkdirs();
        File video = new File(FileUtils2.appDir, "NVideo_1.mp4");
        video.createNewFile();
        new File(FileUtils2.appDir, "notes.txt").createNewFile();

        // Started as home's btnFolder does: no extras.
        ViewAllFolderActivity folders = Robolectric.buildActivity(ViewAllFolderActivity.class).setup().get();
        ListView list = folders.findViewById(R.id.listFolder);
        assertEquals(4, list.getAdapter().getCount());

        Intent view = openRow(folders, 2);
        assertEquals(ViewPhotoActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(crop.getAbsolutePath(), view.getStringExtra("data"));

        Intent album = openRow(folders, 0);
        assertEquals(VideoAlbumActivityGalleryvideo.class.getName(), album.getComponent().getClassName());
        ArrayList<String> listed = new ArrayList<>();
        for (VideoDataGalleryvideo v : MyApplicationVideoSlideshow.galleryVideoList) listed.add(v.videoFullPath);
        assertTrue(listed.contains(video.getAbsolutePath()));
        for (String path : listed) assertTrue(path.endsWith(".mp4"));

        // An empty folder gives a message instead.
        assertEquals(null, openRow(folders, 3));
        assertEquals(folders.getString(R.string.toast_not_found_item), ShadowToast.getTextOfLatestToast());
    }
}
