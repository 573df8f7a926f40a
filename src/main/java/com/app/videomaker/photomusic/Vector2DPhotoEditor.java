/*
 * Adds only a DIMENSION constant of 2 to the slideshow vector type and inherits everything else.
 */
package com.app.videomaker.photomusic;

/**
 * A 2D vector (the span between two touch points) used by the pinch and rotate gestures.
 */
public class Vector2DPhotoEditor extends Vector2DVideoSlideshow {
    public static final int DIMENSION = 2;
}
