package app.slideshow.ui;

/**
 * Single-method callback that delivers one string result.
 */
public interface StringResultCallback {
    void onResult(String str);
}
