/*
 * Mutable bag of values for one drawing step: a canvas, an index, a position, a size and an angle.
 */
package app.slideshow.ui;

import android.graphics.Canvas;

/**
 * Plain holder of drawing state; unset fields stay zero or null.
 */
public class WheelOptions {
    public Canvas canvas;
    public int index;
    public float positionX;
    public float positionY;
    public float sizeX;
    public float sizeY;
    public float angle;

    public WheelOptions() {
    }
}
