package app.slideshow.ui;

/**
 * Marker – interface without members.
 */
public interface Marker { }
