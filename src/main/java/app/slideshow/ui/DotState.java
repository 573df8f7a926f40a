/*
 * Mutable dot record; the constructor goes through update, so building a dot and reusing one set
 * the fields the same way.
 */
package app.slideshow.ui;

/**
 * One dot drawn by RadialDotsPainter / RadialPatternRenderer: its position and its HSV colour.
 */
public class DotState {
    public float x;
    public float y;
    public final float[] hsv = new float[3];

    public DotState(float x, float y, float[] hsv) {
        update(x, y, hsv);
    }

    public void update(float x, float y, float[] hsv) {
        this.x = x;
        this.y = y;
        // Copies the first three values into this dot's own array; a shorter hsv throws.
        System.arraycopy(hsv, 0, this.hsv, 0, 3);
    }
}
