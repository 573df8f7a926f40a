package app.slideshow.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.app.videomaker.photomusic.ConfigValuesApiData;
import com.app.videomaker.photomusic.ObjectFrameApiData;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.zip.ZipInputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** The app's requests to its servers, answered by the server stand-in (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class RemoteRequestsTest {
    File www;

    @Before
    public void startServer() throws Exception {
        www = StubServer.start();
    }

    /** The https config fills the frame, filter and effect lists with the served files' URLs. */
    @Test
    public void configFillsTheListsFromTheServer() {
        ApiDataParser parser = new ApiDataParser(RuntimeEnvironment.getApplication());
        new ConfigFetchTask(parser).doInBackground();

        assertEquals(200, parser.responseCode);
        assertEquals(3, ConfigValuesApiData.configFrames.size());
        ObjectFrameApiData frame = ConfigValuesApiData.configFrames.get(0);
        assertEquals(ObjectFrameApiData.TypeFrame.PORTRAIT, frame.type);
        assertEquals("frame_portrait.png", frame.name);
        assertEquals("http://api.example/videomakerpro/frameportrait/frame_portrait.png", frame.url);
        assertEquals(1, ConfigValuesApiData.filterItems.size());
        assertEquals("http://api.example/videomakerpro/effect1/fx1.zip", ConfigValuesApiData.introEffects.get(0).thumbnailUrl);
        assertEquals("http://api.example/videomakerpro/effect1/fx1.png", ConfigValuesApiData.introEffects.get(0).url);
    }

    /** A category's templates come a page at a time, and the zip they link holds the template's folder. */
    @SuppressWarnings("unchecked")
    @Test
    public void templatesOfACategoryArePaged() throws Exception {
        ThemeListFetchTask first = new ThemeListFetchTask(null, "Birthday", "1", "com.app.videomaker.photomusic");
        ArrayList<EffectItem> items = (ArrayList<EffectItem>) first.doInBackground(new Object[0]);
        ArrayList<EffectItem> second = (ArrayList<EffectItem>) new ThemeListFetchTask(null, "Birthday", "2",
                "com.app.videomaker.photomusic").doInBackground(new Object[0]);

        assertEquals(200, first.responseCode);
        assertEquals(1, items.size());
        assertEquals("Cake", items.get(0).title);
        assertEquals(0, second.size());
        ZipInputStream zip = new ZipInputStream(new URL(items.get(0).videoZip).openStream());
        try {
            assertTrue(zip.getNextEntry().getName().startsWith("Cake/"));
        } finally {
            zip.close();
        }
    }

    /** An ad click is reported to the ad server with its target and event. */
    @Test
    public void adClickIsReported() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdLinkReporter.openAndReport(activity, "7", "com.example.game", "Banner");

        File log = new File(www, "ads.example/clicks.log");
        for (int i = 0; i < 100 && !log.exists(); i++) {
            Thread.sleep(100);
        }
        String clicks = new String(Files.readAllBytes(log.toPath()), "UTF-8");
        assertTrue(clicks, clicks.contains("packet=com.example.game") && clicks.contains("eventClick=Banner"));
    }
}
