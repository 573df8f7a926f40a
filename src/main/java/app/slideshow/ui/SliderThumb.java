/*
 * Holds a single mutable x coordinate, with no bounds of its own.
 */
package app.slideshow.ui;

/**
 * The thumb whose x position DotIndicator.positionAt snaps to the nearest dot.
 */
public class SliderThumb {
    public float x;
}
