/*
 * Returns 0 up to input 0.3, rises linearly to 1 at 0.7, then holds 1; for example 0.5 gives 0.2 ×
 * 2.5 = 0.5.
 */
package app.slideshow.ui;

import android.view.animation.Interpolator;

public class PulseInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        if (Math.abs(input - 0.5f) < 0.19999999f) {
            return (input - 0.3f) * 2.5000002f;
        }
        return input < 0.5f ? 0.0f : 1.0f;
    }
}
