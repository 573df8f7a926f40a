/*
 * Holds one global, mutable formatting switch shared by all readers.
 */
package app.slideshow.ui;

/**
 * How tile titles are formatted; TemplateGridAdapter reads the mode, 0 capitalises every word.
 */
public class TitleFormatter {
    public static int mode = 0;
}
