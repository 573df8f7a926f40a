/*
 * Holds one sticker's file path, which a tap passes on.
 */
package app.slideshow.ui;

/**
 * One sticker or emoji image file of the data pack.
 */
public class StickerItem {
    public String path;
}
