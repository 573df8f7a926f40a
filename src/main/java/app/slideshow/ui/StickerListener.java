package app.slideshow.ui;

/**
 * Receives the file path of a sticker picked on a sticker page.
 */
public interface StickerListener {
    void addSticker(String path);
}
