/*
 * Abstract base for renderers: it keeps a list of DotState items and a WheelOptions holder, and
 * offers one helper that picks how many samples to use.
 */
package app.slideshow.ui;

import java.util.ArrayList;
import java.util.List;

public abstract class WheelRenderer implements Callback {

    public List<DotState> items = new ArrayList<>();

    public WheelOptions listener;

    /**
     * Never below 1. A distance larger than radius makes asin NaN, and the cast turns it into 0.
     */
    public int computeSampleCount(float radius, float distance) {
        return Math.max(1, (int) (3.063052912151454 / Math.asin(distance / radius) + 0.5));
    }
}
