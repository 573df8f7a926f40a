/*
 * Marker interface with no methods. It is used as the type of
 * MyApplicationVideoSlideshow.callback.
 */
package app.slideshow.ui;

public interface EmptyCallback {
}
