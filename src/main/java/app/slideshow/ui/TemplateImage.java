/*
 * Plain mutable holder; nothing here checks the path or keeps the sizes positive.
 */
package app.slideshow.ui;

/**
 * One photo slot of a template: the file that fills it and the slot's size, which gives the crop
 * ratio.
 */
public class TemplateImage {
    public String path;
    public int width;
    public int height;
}
