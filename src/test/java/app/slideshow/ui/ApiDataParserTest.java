package app.slideshow.ui;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import com.app.videomaker.photomusic.ConfigValuesApiData;
import com.app.videomaker.photomusic.ObjectEffectApiData;
import com.app.videomaker.photomusic.ObjectFrameApiData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ApiDataParser turns the config reply's encoded entries into the lists the preview shows. */
@RunWith(RobolectricTestRunner.class)
public class ApiDataParserTest {

    /** The reply's paths are Base64 written backwards. */
    static String encoded(String path) throws Exception {
        return new StringBuilder(Base64.encodeToString(path.getBytes("UTF-8"), Base64.NO_WRAP)).reverse().toString();
    }

    @Test
    public void effectsAreDecodedUntilABrokenEntry() throws Exception {
        ConfigValuesApiData.showEffects.clear();
        ConfigValuesApiData.showEffects.add(new ObjectEffectApiData());
        ConfigValuesApiData.configFrames.add(new ObjectFrameApiData());
        ApiDataParser parser = new ApiDataParser(RuntimeEnvironment.getApplication());
        // A new parser empties the frame list but keeps the effects already there.
        assertEquals(0, ConfigValuesApiData.configFrames.size());
        assertEquals(1, ConfigValuesApiData.showEffects.size());

        String reply = "[{\"thumb\":\"" + encoded("fx/one.png") + "\",\"theme\":\"" + encoded("fx/one.zip") + "\"},"
                + "{\"thumb\":\"" + encoded("fx/two.png") + "\"},"
                + "{\"thumb\":\"" + encoded("fx/three.png") + "\",\"theme\":\"" + encoded("fx/three.zip") + "\"}]";
        ApiDataParser.parseEffects(parser, reply, "http://host/", ObjectEffectApiData.TypeEffect.circle);

        assertEquals(2, ConfigValuesApiData.showEffects.size());
        ObjectEffectApiData effect = ConfigValuesApiData.showEffects.get(1);
        assertEquals("one.png", effect.name);
        assertEquals("http://host/fx/one.png", effect.thumbnailUrl);
        assertEquals("http://host/fx/one.zip", effect.url);
    }
}
