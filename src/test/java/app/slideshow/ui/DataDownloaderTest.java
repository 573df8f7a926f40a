/*
 * Runs DataDownloader against a stub server and against a shut-off network. Each test starts from
 * a deleted datasource folder and one image item in the shared list. The first test checks the
 * whole path from download through unpacking to opening the editor. The others check the offline
 * message and how a too-short pack is handled when the callback is driven by hand.
 */
package app.slideshow.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.app.videomaker.photomusic.ContainsDataValue;
import com.app.videomaker.photomusic.EditPhotoActivityPhotoEditor;
import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;
import com.app.videomaker.photomusic.SoundCutterTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DataDownloaderTest {
    AppCompatActivity host;
    File pack;

    @Before
    public void setUp() {
        // A plain AppCompatActivity taken through its full start-up serves as the host for
        // dialogs, toasts and started activities.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        pack = new File(AppFileUtils.appDir, "datasource/datasource");
        // Removes any pack left by an earlier test, so each test begins with no datasource folder.
        new DataDownloader(host).deleteRecursive(new File(AppFileUtils.appDir, "datasource"));
        // The shared image list is reset to exactly one item before every test.
        MyApplicationVideoSlideshow.imageItems.clear();
        MyApplicationVideoSlideshow.imageItems.add(new ImageItem("test", null, "/photo.png", null));
    }

    void offline() {
        // With no active network info the downloader sees no connection.
        shadowOf((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void downloadsUnpacksAndOpensTheEditor() throws Exception {
        server.StubServer.start();
        new DataDownloader(host).showDownloadDialog(0, "v3");
        // The download runs in the background, so the test polls until an activity start has been
        // recorded.
        SoundCutterTest.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent editor = shadowOf(host).getNextStartedActivity();
        assertEquals(EditPhotoActivityPhotoEditor.class.getName(), editor.getComponent().getClassName());
        // The "class" value given to showDownloadDialog reaches the editor's intent unchanged.
        assertEquals("v3", editor.getStringExtra("class"));
        // At least 50 files are registered, along with a non-empty category folder 2, after
        // unpacking.
        assertTrue(ContainsDataValue.dataFiles.size() >= 50);
        assertTrue(new File(pack, "2").list().length > 0);
        // The downloaded zip is deleted once it has been unpacked.
        assertFalse(new File(AppFileUtils.appDir, "datasource/datasource.zip").exists());
    }

    @Test
    public void offlineSaysSo() {
        offline();
        new DataDownloader(host).showDownloadDialog(0, "v1");
        assertEquals("Please Connect to Internet to Download Data!", ShadowToast.getTextOfLatestToast());
        // Offline, no editor is opened.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    /** A short pack is dropped once, not fetched again and again; a length-less download keeps the bar at 0. */
    @Test
    public void shortPackIsNotFetchedAgainAndUnknownLengthIsNoError() throws Exception {
        // Going offline first means showDownloadDialog cannot start a fetch; the callback below is
        // driven by hand.
        offline();
        DataDownloader downloader = new DataDownloader(host);
        downloader.showDownloadDialog(0, "v3");
        File zip = new File(AppFileUtils.appDir, "datasource/datasource.zip");
        zip.getParentFile().mkdirs();
        // A zip of only three entries, far short of a full pack.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (int i = 0; i < 3; i++) {
                out.putNextEntry(new ZipEntry("datasource/2/" + i + ".png"));
                out.write(new byte[]{1, 2, 3});
            }
        }
        // An inner-class callback bound to this downloader, so it updates that downloader's bar
        // and state.
        DataDownloader.DownloadCallback callback = downloader.new DownloadCallback();
        // A progress report whose last argument is 0 leaves the bar at 0 without failing.
        callback.onProgress(1, 10, 0);
        assertEquals(0, ((ProgressBar) downloader.progressBar).getProgress());
        callback.onSuccess(1, zip.getPath());
        assertEquals("Download Failed: the data is incomplete", ShadowToast.getTextOfLatestToast());
        // The unpacked short pack is removed.
        assertFalse(pack.exists());
        // downloadId returns to 0 after the failure.
        assertEquals(0, downloader.downloadId);
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
