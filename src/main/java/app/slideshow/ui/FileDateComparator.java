/*
 * Orders ImageItem objects by the last-modified time of the file at each item's path, with the
 * newest first. A shared INSTANCE is provided, so callers need not create their own.
 */
package app.slideshow.ui;

import com.app.videomaker.photomusic.PickImageForSlideshowActivityEmpty;

import java.io.File;
import java.util.Comparator;

/**
 * Comparator that sorts photos by file modification time, newest first.
 */
public final class FileDateComparator implements Comparator {
    public static final FileDateComparator INSTANCE = new FileDateComparator();

    /**
     * If photo1 was modified at 2000 and photo2 at 1000, the result is -1 and photo1 sorts first.
     * A missing file reports 0 and so sorts last.
     */
    @Override
    public final int compare(Object o1, Object o2) {
        ImageItem photo1 = (ImageItem) o1;
        ImageItem photo2 = (ImageItem) o2;

        int sortFlag = PickImageForSlideshowActivityEmpty.sortSettings.sortOrder;

        File f1 = new File(photo1.path);
        File f2 = new File(photo2.path);

        long lm1 = f1.lastModified();
        long lm2 = f2.lastModified();

        if (lm1 > lm2) {
            return -1;
        } else if (lm1 < lm2) {
            return 1;
        }
        return 0;
    }
}
