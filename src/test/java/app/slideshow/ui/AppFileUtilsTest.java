/*
 * Checks that category 12 of the data pack resolves to the folder named 12, that listing it skips
 * dot-files and sorts by name, and that a category whose folder does not exist lists nothing.
 */
package app.slideshow.ui;

import static org.junit.Assert.assertEquals;

import com.app.videomaker.photomusic.ContainsDataValue;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The data pack's category folders, as the sticker strips list them. */
@RunWith(RobolectricTestRunner.class)
public class AppFileUtilsTest {

    /** Category n of the data pack is the folder n; its visible files are listed by name. */
    @Test
    public void dataPackCategoryListsItsFiles() throws Exception {
        // Obtains the Robolectric application before the static directory fields are read.
        RuntimeEnvironment.getApplication();
        File folder = new File(new File(AppFileUtils.appDir, "datasource/datasource"), "12");
        // Category index and folder name are the same number.
        assertEquals(folder.getAbsolutePath(), ContainsDataValue.categories.get(12));
        folder.mkdirs();
        // Written out of order, with one dot-file, so the assertions can show both the sorting and
        // the skipping.
        for (String name : new String[]{"b.png", "a.png", ".hidden.png"}) {
            new File(folder, name).createNewFile();
        }

        ArrayList<StickerItem> stickers = ContainsDataValue.loadStickers(ContainsDataValue.categories.get(12));

        // Only the two visible files are listed, with a.png before b.png.
        assertEquals(2, stickers.size());
        assertEquals(new File(folder, "a.png").getAbsolutePath(), stickers.get(0).path);
        assertEquals(new File(folder, "b.png").getAbsolutePath(), stickers.get(1).path);
        // Folder 13 is never created, so its category gives an empty list rather than an error.
        assertEquals(0, ContainsDataValue.loadStickers(ContainsDataValue.categories.get(13)).size());
    }
}
