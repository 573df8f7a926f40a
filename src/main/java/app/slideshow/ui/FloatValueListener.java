/*
 * Callback that receives a single float value each time that value changes.
 */
package app.slideshow.ui;

public interface FloatValueListener {
    void onValueChanged(float f);
}
