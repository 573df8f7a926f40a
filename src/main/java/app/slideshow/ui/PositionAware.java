/*
 * Lets an implementer store one int position and return it later.
 */
package app.slideshow.ui;

public interface PositionAware {
    int getSavedPosition();

    void setSavedPosition(int position);
}
