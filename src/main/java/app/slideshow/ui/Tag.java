package app.slideshow.ui;

/**
 * Marker type with no members to implement.
 */
public interface Tag {
}
