/*
 * Holds one mutable int, 0 until set, which callers read and write directly.
 */
package app.slideshow.ui;

public class IntHolder {
    public int value;
}
