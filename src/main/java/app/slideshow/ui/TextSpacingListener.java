/*
 * Letter spacing arrives as a float and line height as an int.
 */
package app.slideshow.ui;

/**
 * Receives spacing changes from SpacingFragment's two seek bars.
 */
public interface TextSpacingListener {
    void setLetterSpacing(float f);

    void setLineHeight(int i);
}
