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

import java.io.File;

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
        assertEquals(1, MyApplicationVideoSlideshow.galleryVideoList.size());
        assertEquals(video.getAbsolutePath(), MyApplicationVideoSlideshow.galleryVideoList.get(0).videoFullPath);

        // An empty folder gives a message instead.
        assertEquals(null, openRow(folders, 3));
        assertEquals(folders.getString(R.string.toast_not_found_item), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
