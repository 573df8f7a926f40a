/*
 * Plain data holder with public fields. The four-argument constructor fills only the album name,
 * Uri, path and folder path.
 */
package app.slideshow.ui;

import android.net.Uri;

/**
 * One photo: an entry of a device album, a selected slide or an album cover. path is the file
 * on disk and uri the content Uri that Glide loads; duration is the slide's
 * length in frames (40 a second).
 */
public class ImageItem {
    public String albumName;
    public Uri uri;
    public String path;
    public String folderPath;
    public String name;
    public String originalPath;
    public long id;
    public int position;
    public int selectionCount;
    /** 40 frames, the 1 s that the preview's duration label starts with (slideSeconds 1.0). */
    public int duration = 40;

    /**
     * Leaves every field null or 0 except duration, which stays 40.
     */
    public ImageItem() {
    }

    /**
     * id, position, selectionCount, name and originalPath stay at 0 or null here.
     */
    public ImageItem(String albumName, Uri uri, String path, String folderPath) {
        this.albumName = albumName;
        this.uri = uri;
        this.path = path;
        this.folderPath = folderPath;
    }
}
