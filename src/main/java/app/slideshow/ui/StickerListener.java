package app.slideshow.ui;

/**
 * Declares no methods. StickerFragment casts it to StickerHost before calling addSticker.
 */
public interface StickerListener {
}
