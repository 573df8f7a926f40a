/*
 * Plain data holder; category stays null until a caller assigns it.
 */
package app.slideshow.ui;

/**
 * One category of the template library.
 */
public class ThemeItem {
    public String category;
}
