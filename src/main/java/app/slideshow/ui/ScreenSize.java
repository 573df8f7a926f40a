/*
 * Static screen width and height, which stay 0 until something assigns them.
 */
package app.slideshow.ui;

public class ScreenSize {
    public static int screenWidth;
    public static int screenHeight;
}
