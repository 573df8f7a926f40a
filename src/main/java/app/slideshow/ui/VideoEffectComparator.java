/*
 * Orders effect data by ascending id, through one shared instance.
 */
package app.slideshow.ui;

import com.app.videomaker.photomusic.ObjectEffectApiData;

import java.util.Comparator;

public final class VideoEffectComparator implements Comparator {
    public static final VideoEffectComparator INSTANCE = new VideoEffectComparator();

    public final int compare(Object obj, Object obj2) {
        // The difference of the ids: 3 against 7 gives -4, so the lower id sorts first, and equal
        // ids give 0.
        return ((ObjectEffectApiData) obj).id - ((ObjectEffectApiData) obj2).id;
    }
}
