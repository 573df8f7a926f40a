/*
 * Chains four ColorMatrix steps with postConcat, so each is applied after the ones before it.
 * Pixels go through hue, then saturation, then contrast, then brightness. The product is wrapped
 * in one ColorMatrixColorFilter. The alpha row stays identity throughout.
 */
package app.slideshow.ui;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * Builds the tune filter of the photo from four slider values, each -50..50 (0 = unchanged):
 * brightness, contrast, saturation and hue.
 */
public class ColorFilterUtil {

    public static ColorFilter buildColorFilter(int brightness, int contrast, int saturation, int hue) {
        ColorMatrix cm = new ColorMatrix();
        // hue: up to +-180 degrees
        float angle = hue / 50.0f * 180.0f;
        ColorMatrix hueMatrix = new ColorMatrix();
        // Rotates by angle about the red, then the green, then the blue axis. Example: hue 25
        // gives 90 degrees.
        hueMatrix.setRotate(0, angle);
        ColorMatrix rotate = new ColorMatrix();
        rotate.setRotate(1, angle);
        hueMatrix.postConcat(rotate);
        rotate.setRotate(2, angle);
        hueMatrix.postConcat(rotate);
        cm.postConcat(hueMatrix);
        // saturation: 0 (grey) .. 2
        ColorMatrix sat = new ColorMatrix();
        // Example: saturation -50 gives 0, a grey image; 25 gives 1.5.
        sat.setSaturation(1.0f + saturation / 50.0f);
        cm.postConcat(sat);
        // contrast: 0.5 .. 1.5 around mid grey
        float scale = 1.0f + contrast / 100.0f;
        // Example: contrast 20 gives scale 1.2 and shift -25.6, so 200 becomes 214.4 while 128
        // stays 128.
        float shift = 128.0f * (1.0f - scale);
        cm.postConcat(new ColorMatrix(new float[]{
                scale, 0, 0, 0, shift,
                0, scale, 0, 0, shift,
                0, 0, scale, 0, shift,
                0, 0, 0, 1, 0}));
        // brightness: -100 .. 100 added to each channel
        float offset = brightness * 2.0f;
        // Example: brightness 10 adds 20 to red, green and blue.
        cm.postConcat(new ColorMatrix(new float[]{
                1, 0, 0, 0, offset,
                0, 1, 0, 0, offset,
                0, 0, 1, 0, offset,
                0, 0, 0, 1, 0}));
        return new ColorMatrixColorFilter(cm);
    }
}
