/*
 * Mutable holder for one text item's content, colour and font name, all kept as strings and set
 * separately.
 */
package app.slideshow.ui;

public class TextStyle {
    public String color;
    public String fontName;
    public String text;

    public void setText(String text) {
        this.text = text;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }
}
