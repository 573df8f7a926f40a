/*
 * Two int callbacks, one for progress and one for value changes.
 */
package app.slideshow.ui;

/**
 * Callbacks carry plain ints; the interface enforces no range.
 */
public interface TextColorListener {
    void onProgressChanged(int progress);

    void onValueChanged(int value);
}
