/*
 * Plain mutable holder; dx and dy start at 0 until a caller sets them.
 */
package app.slideshow.ui;

/**
 * One dx, dy pair of a text label's per-frame offsets (a tbarrDxDy row).
 */
public class OffsetData {
    public float dx;
    public float dy;
}
