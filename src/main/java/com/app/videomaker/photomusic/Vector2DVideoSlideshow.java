/*
 * Extends PointF with in-place normalisation, keeping the x and y fields that PointF supplies.
 */
package com.app.videomaker.photomusic;

import android.graphics.PointF;

/** A 2D vector for the touch gestures. */
public class Vector2DVideoSlideshow extends PointF {

    /** Scales this vector in place to length 1; a zero vector stays zero. */
    public void normalize() {
        float length = (float) Math.sqrt(x * x + y * y);
        // The zero check avoids dividing by zero. For (3, 4) the length is 5, giving (0.6, 0.8).
        if (length != 0) {
            x /= length;
            y /= length;
        }
    }
}
