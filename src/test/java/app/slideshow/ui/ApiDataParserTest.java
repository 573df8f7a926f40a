/*
 * Checks that ApiDataParser decodes each entry's thumbnail and theme paths, prefixes them with the
 * base URL, and stops at the first entry that has no theme. The reply is built in the test with
 * the same encoding the parser reads.
 */
package app.slideshow.ui;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import com.app.videomaker.photomusic.ConfigValuesApiData;
import com.app.videomaker.photomusic.ObjectEffectApiData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ApiDataParser turns the config reply's encoded entries into the lists the preview shows. */
@RunWith(RobolectricTestRunner.class)
public class ApiDataParserTest {

    /** The reply's paths are Base64 written backwards. */
    static String encoded(String path) throws Exception {
        // Base64 without line breaks, then the characters reversed, which is the form the parser
        // undoes.
        return new StringBuilder(Base64.encodeToString(path.getBytes("UTF-8"), Base64.NO_WRAP)).reverse().toString();
    }

    /** An entry without its zip ends the list: the entries after it are not added. */
    @Test
    public void effectsAreDecodedUntilABrokenEntry() throws Exception {
        // showEffects is a static list shared across tests, so it is emptied first so the size
        // check counts only this reply.
        ConfigValuesApiData.showEffects.clear();
        ApiDataParser parser = new ApiDataParser(RuntimeEnvironment.getApplication());
        // Three entries; the second has a thumbnail but no theme key.
        String reply = "[{\"thumb\":\"" + encoded("fx/one.png") + "\",\"theme\":\"" + encoded("fx/one.zip") + "\"},"
                + "{\"thumb\":\"" + encoded("fx/two.png") + "\"},"
                + "{\"thumb\":\"" + encoded("fx/three.png") + "\",\"theme\":\"" + encoded("fx/three.zip") + "\"}]";
        ApiDataParser.parseEffects(parser, reply, "http://host/", ObjectEffectApiData.TypeEffect.circle);

        // Only the first entry makes it in. Neither the broken second entry nor the valid third
        // one is added.
        assertEquals(1, ConfigValuesApiData.showEffects.size());
        ObjectEffectApiData effect = ConfigValuesApiData.showEffects.get(0);
        // The name is the file name of the thumbnail path, not of the zip.
        assertEquals("one.png", effect.name);
        // Both URLs are the base string with the decoded path appended directly.
        assertEquals("http://host/fx/one.png", effect.thumbnailUrl);
        assertEquals("http://host/fx/one.zip", effect.url);
    }
}
