package app.slideshow.ui;

/**
 * What a PaintBuilder is made for; the builders here are made for no one (null).
 */
public interface PaintHost {
}
