/*
 * Holds one static int, starting at 0, in a nested holder class.
 */
package app.slideshow.ui;

/**
 * Holds the value that EmptyScanListener reads when a media scan completes.
 */
public final class MediaUtils {
    public static final class Defaults {
        public static int value;
    }
}
