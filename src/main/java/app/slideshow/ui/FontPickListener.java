/*
 * Implemented by whoever receives a picked string, through its single onResult method.
 */
package app.slideshow.ui;

/**
 * Single-method callback that delivers one string result.
 */
public interface FontPickListener {
    void onResult(String str);
}
