package app.slideshow.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.app.videomaker.photomusic.ContainsDataValue;
import com.app.videomaker.photomusic.MyApplicationVideoSlideshow;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's folders: FileUtils2 under storageDir, and the data pack's category folders. */
@RunWith(RobolectricTestRunner.class)
public class FileUtils2Test {

    /** The app sets storageDir when it starts, and every folder hangs off it. */
    @Test
    public void foldersAreUnderStorageDir() {
        RuntimeEnvironment.getApplication();
        assertNotNull(MyApplicationVideoSlideshow.storageDir);
        assertNotNull(FileUtils2.root);
        File appDir = new File(FileUtils2.root, "VideoMakerSlideshow");
        assertEquals(appDir, FileUtils2.appDir);
        assertEquals(new File(appDir, ".temp1"), FileUtils2.tempDir);
        assertEquals(new File(appDir, ".temp_audio"), FileUtils2.tempAudioDir);
        assertEquals(new File(appDir, "CropAudio"), FileUtils2.cropAudioDir);
        assertEquals(new File(appDir, "ChangeVideoMusic"), FileUtils2.changeMusicDir);
        assertEquals(new File(appDir, ".frame.png"), FileUtils2.frameImageFile);

        File frames = FileUtils2.getTempImageDir("THEME_2D", 7);
        assertEquals(new File(new File(FileUtils2.tempDir, "THEME_2D"), "IMG_007"), frames);
        assertTrue(frames.isDirectory());
    }

    /** Category n of the data pack is the folder n; its visible files are listed by name. */
    @Test
    public void dataPackCategoryListsItsFiles() throws Exception {
        RuntimeEnvironment.getApplication();
        File folder = new File(new File(FileUtils2.appDir, "datasource/datasource"), "12");
        assertEquals(folder.getAbsolutePath(), ContainsDataValue.categories.get(12));
        folder.mkdirs();
        for (String name : new String[]{"b.png", "a.png", ".hidden.png"}) {
            new File(folder, name).createNewFile();
        }

        ArrayList<StickerItem> stickers = ContainsDataValue.loadStickers(ContainsDataValue.categories.get(12));

        assertEquals(2, stickers.size());
        assertEquals(new File(folder, "a.png").getAbsolutePath(), stickers.get(0).path);
        assertEquals(new File(folder, "b.png").getAbsolutePath(), stickers.get(1).path);
        assertEquals(0, ContainsDataValue.loadStickers(ContainsDataValue.categories.get(13)).size());
    }
}
