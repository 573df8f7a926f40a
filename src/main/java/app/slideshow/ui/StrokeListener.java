/*
 * StrokeColorPickListener calls onStrokeColorChanged; both methods take a plain int and return
 * nothing.
 */
package app.slideshow.ui;

/**
 * Receives the outline settings of the text tools' Stroke page: width and colour.
 */
public interface StrokeListener {
    void onStrokeWidthChanged(int width);

    void onStrokeColorChanged(int color);
}
