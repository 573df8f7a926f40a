/*
 * Runs AdLinkReporter.openAndReport against StubServer and checks that the click's target package
 * and event name reach the ad server. The check reads the log file that the stub writes under the
 * folder it returns. The stub is started before each test so that www points at that folder.
 */
package app.slideshow.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.app.videomaker.photomusic.SoundCutterTest;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** The app's requests to its servers, answered by the server stand-in (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class RemoteRequestsTest {
    File www;

    @Before
    public void startServer() throws Exception {
        www = StubServer.start();
    }

    /** An ad click is reported to the ad server with its target and event. */
    @Test
    public void adClickIsReported() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdLinkReporter.openAndReport(activity, "7", "com.example.game", "Banner");

        File log = new File(www, "ads.example/clicks.log");
        // The report is sent off the test thread, so the test polls until the stub has written the
        // log.
        SoundCutterTest.waitFor(log::exists);
        String clicks = new String(Files.readAllBytes(log.toPath()), "UTF-8");
        assertTrue(clicks, clicks.contains("packet=com.example.game") && clicks.contains("eventClick=Banner"));
    }
}
