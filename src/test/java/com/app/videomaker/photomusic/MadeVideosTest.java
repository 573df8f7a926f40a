/*
 * Checks the made-videos album from end to end. Real mp4 files are written into a folder, and a
 * gallery scan run from a plain host activity starts the album screen. The test then drives each
 * row's toolbar menu. makeVideo writes the inputs, openAlbum turns a folder into a live album
 * activity, and row finds a list row by the path its text view shows. Sharing must send an
 * ACTION_SEND through the app's content provider, and deleting must remove only the chosen file
 * and its row.
 */
package com.app.videomaker.photomusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.slideshow.ui.AdManager;
import app.slideshow.ui.AppFileUtils;
import app.slideshow.ui.GalleryScanTask;
import app.slideshow.ui.ProjectNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MadeVideosTest {

    /** A real one-second mp4, made by the ffmpeg program. */
    static File makeVideo(File file) throws Exception {
        // The parent folder must exist before ffmpeg writes into it, and -y lets a rerun overwrite
        // an older file. The lavfi color source gives a red 32x32 picture for one second at 5 fps,
        // so the video is five frames long.
        file.getParentFile().mkdirs();
        SoundCutterTest.run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=c=red:s=32x32:d=1:r=5",
                "-pix_fmt", "yuv420p", file.getAbsolutePath());
        return file;
    }

    /** Scans the app folder as the folder screen does and opens the album it starts. */
    static VideoAlbumActivityGalleryvideo openAlbum(File dir) {
        // Running AsyncTask work inline means that after execute() only the main-looper posts are
        // left, and the idle below delivers them, including the start of the album.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Home is another area's screen: a plain activity hosts the scan the way the folder screen does.
        Activity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new GalleryScanTask(new ProjectNavigator(home, new AdManager(home)), dir).execute();
        shadowOf(Looper.getMainLooper()).idle();
        // The album is built from the very intent the navigator started, so it gets whatever
        // extras the scan put there.
        Intent album = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoAlbumActivityGalleryvideo.class.getName(), album.getComponent().getClassName());
        return Robolectric.buildActivity(VideoAlbumActivityGalleryvideo.class, album).setup().get();
    }

    /**
     * Only attached children are searched, which is enough for two rows. A missing row fails with
     * its path in the message rather than returning null.
     */
    static View row(RecyclerView list, String path) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (path.equals(((TextView) list.getChildAt(i).findViewById(R.id.tvPathView)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row for " + path);
    }

    @Test
    public void listsSharesAndDeletesMadeVideos() throws Exception {
        // AppFileUtils's folders are those of the first test in this JVM: use this test's own, under the provider's root
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "VideoMakerSlideshow");
        File a = makeVideo(new File(dir, "NVideo_1.mp4"));
        File b = makeVideo(new File(dir, "NVideo_2.mp4"));
        // The non-video file is in the folder so that the count of two below shows only mp4 files
        // are listed.
        new File(dir, "notes.txt").createNewFile();

        VideoAlbumActivityGalleryvideo album = openAlbum(dir);
        RecyclerView list = album.findViewById(R.id.rv_all_videos);
        assertEquals(2, list.getAdapter().getItemCount());

        Toolbar toolbar = row(list, a.getAbsolutePath()).findViewById(R.id.list_item_video_toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_share_native, 0);
        // The activity actually started carries the send intent inside EXTRA_INTENT, so the send
        // intent is read out of it.
        Intent send = shadowOf(album).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Only the end of the path is checked, so the test doesn't depend on how the provider maps
        // the folder to a Uri path.
        assertEquals("content://com.app.videomaker.photomusic.provider", uri.getScheme() + "://" + uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/NVideo_1.mp4"));

        toolbar = row(list, b.getAbsolutePath()).findViewById(R.id.list_item_video_toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_delete, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets whatever the confirmation posted to the main thread run before the file and the
        // adapter are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(b.exists());
        assertTrue(a.exists());
        // The same adapter now reports one item, so the shown list is updated in place.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
