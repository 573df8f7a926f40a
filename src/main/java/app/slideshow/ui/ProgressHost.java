/*
 * Marker interface that declares no methods and adds no behavior.
 */
package app.slideshow.ui;

public interface ProgressHost {
}
