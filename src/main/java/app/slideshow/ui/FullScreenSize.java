/*
 * Holds one static height shared across the app; it stays 0 until something assigns it.
 */
package app.slideshow.ui;

/**
 * Usable screen height of the full-screen app list (display height less the status bar).
 */
public class FullScreenSize {
    public static int height;
}
