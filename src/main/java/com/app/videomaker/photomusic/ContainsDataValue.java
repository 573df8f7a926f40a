/*
 * Builds the category folder paths once, when the class loads, and lists folder contents. The
 * static block adds sixteen paths whether or not the folders exist. getFileList returns the sorted
 * absolute paths of a folder's visible regular files, and loadStickers wraps each of these in a
 * StickerItem.
 */
package com.app.videomaker.photomusic;

import app.slideshow.ui.AppFileUtils;
import app.slideshow.ui.StickerItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The downloaded data pack (appDir/datasource/datasource): dataFiles lists its usable files, and
 * categories.get(n) is the folder of category n (a folder named n: 1 fonts, the others stickers,
 * emoji and overlay images).
 */
public class ContainsDataValue {
    public static ArrayList<String> dataFiles = new ArrayList<>();
    public static ArrayList<String> categories = new ArrayList<>();

    static {
        File pack = new File(AppFileUtils.appDir, "datasource/datasource");
        // i runs from 0 to 15, so categories.get(n) is valid for n from 0 to 15.
        for (int i = 0; i <= 15; i++) {
            categories.add(new File(pack, String.valueOf(i)).getAbsolutePath());
        }
    }

    /** Paths of the non-hidden files in folder, by name; empty when the folder is missing. */
    public static ArrayList<String> getFileList(String folder) {
        ArrayList<String> paths = new ArrayList<>();
        // listFiles returns null when the folder is missing or cannot be read, and the method then
        // returns an empty list.
        File[] files = new File(folder).listFiles();
        if (files != null) {
            // Files sort by path name as text, so 10.png comes before 2.png.
            Arrays.sort(files);
            for (File file : files) {
                // Subfolders and names starting with a dot are skipped.
                if (file.isFile() && !file.getName().startsWith(".")) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        return paths;
    }

    public static ArrayList<StickerItem> loadStickers(String folder) {
        ArrayList<StickerItem> stickers = new ArrayList<>();
        for (String path : getFileList(folder)) {
            StickerItem sticker = new StickerItem();
            sticker.path = path;
            stickers.add(sticker);
        }
        return stickers;
    }
}
