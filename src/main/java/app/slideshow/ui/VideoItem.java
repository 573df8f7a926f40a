/*
 * Holds the fields of one video entry; selected starts as false.
 */
package app.slideshow.ui;

import android.net.Uri;

public class VideoItem {
    public Uri uri;
    public long durationMs;
    public String filePath;
    public String title;
    public String thumbnailPath;
    public boolean selected = false;
}
