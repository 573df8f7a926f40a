package app.slideshow.ui;

/**
 * The screen that opens a tapped album of AlbumAdapter: the pick-image screen. It declares no
 * methods; the adapter casts its listener to that screen.
 */
public interface AlbumClickHost {
}
