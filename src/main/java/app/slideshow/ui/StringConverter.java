/*
 * Single-method interface that maps one string to another string.
 */
package app.slideshow.ui;

public interface StringConverter {
    String convert(String str);
}
