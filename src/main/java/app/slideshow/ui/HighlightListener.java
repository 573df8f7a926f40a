/*
 * Callback with one setter per highlight setting.
 */
package app.slideshow.ui;

/**
 * Receives the settings of the Highlight page (ColorHighlightFragment): the colour, its alpha as
 * two hex digits, and the corner radius of the text background.
 */
public interface HighlightListener {
    /**
     * HighlightColorPickListener calls this with the picked colour value itself, not a palette
     * index.
     */
    void setFrameColor(int color);

    void setColorHex(String alphaHex);

    void setFrameRadius(int radius);
}
