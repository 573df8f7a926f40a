package com.app.videomaker.photomusic;

import android.graphics.PointF;

/**
 * A 2D vector (the span between two touch points) used by the pinch and rotate gestures.
 */
public class Vector2DPhotoEditor extends PointF {
    public static final int DIMENSION = 2;

    public Vector2DPhotoEditor() {
    }

    /**
     * Scales the vector to length 1; a zero vector stays as it is.
     */
    public void normalize() {
        float length = (float) Math.sqrt(x * x + y * y);
        if (length != 0) {
            x /= length;
            y /= length;
        }
    }
}
