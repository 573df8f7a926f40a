package app.slideshow.ui;

/**
 * The screen that takes a tapped thumbnail of ThumbnailAdapter: the pick-image screen. It declares
 * no methods; AddImageClickListener casts the adapter's listener to that screen.
 */
public interface ThumbnailClickHost {

}
