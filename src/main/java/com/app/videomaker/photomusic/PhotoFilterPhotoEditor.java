/*
 * Names the photo filter kinds as bare constants with no fields or methods; NONE is declared
 * first, so its ordinal is 0.
 */
package com.app.videomaker.photomusic;

public enum PhotoFilterPhotoEditor {
    NONE,
    AUTO_FIX,
    BLACK_WHITE,
    BRIGHTNESS,
    CONTRAST,
    CROSS_PROCESS,
    DOCUMENTARY,
    DUE_TONE,
    FILL_LIGHT,
    FISH_EYE,
    FLIP_VERTICAL,
    FLIP_HORIZONTAL,
    GRAIN,
    GRAY_SCALE,
    LOMISH,
    NEGATIVE,
    POSTERIZE,
    ROTATE,
    SATURATE,
    SEPIA,
    SHARPEN,
    TEMPERATURE,
    TINT,
    VIGNETTE
}
