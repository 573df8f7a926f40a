/*
 * Slider that picks the brightness (HSV value) of a colour. The background draws bands from black
 * to full brightness at the current colour's hue and saturation, and the thumb is filled with the
 * current colour at the slider's value. setColor takes the brightness of a new colour as the
 * slider value, and updateLightness passes slider changes on to the linked picker view, if one is
 * set.
 */
package com.app.videomaker.photomusic;


import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import app.slideshow.ui.PaintBuilder;

public class LightnessSliderColorpicker extends AbsCustomSliderColorpicker {

    public Paint huePaint = app.util.SharedHelpers.newPaintBuilder().paint;
    public Paint thumbPaint = app.util.SharedHelpers.newPaintBuilder().paint;
    /**
     * The CLEAR transfer mode erases pixels, so the border circle cuts a transparent ring around
     * the thumb instead of painting white.
     */
    public Paint borderPaint;

    public ColorPickerViewColorpicker colorPickerView;
    public int color;

    public LightnessSliderColorpicker(Context context) {
        super(context);

        PaintBuilder b = app.util.SharedHelpers.newPaintBuilder();
        b.paint.setColor(Color.WHITE);
        b.setXferMode(PorterDuff.Mode.CLEAR);
        borderPaint = b.paint;

    }

    public LightnessSliderColorpicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        PaintBuilder b = app.util.SharedHelpers.newPaintBuilder();
        b.paint.setColor(Color.WHITE);
        b.setXferMode(PorterDuff.Mode.CLEAR);
        borderPaint = b.paint;

    }

    public LightnessSliderColorpicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        PaintBuilder b = app.util.SharedHelpers.newPaintBuilder();
        b.paint.setColor(Color.WHITE);
        b.setXferMode(PorterDuff.Mode.CLEAR);
        borderPaint = b.paint;

    }

    @Override
    public void drawBackground(Canvas c) {

        int right = c.getWidth();
        int bottom = c.getHeight();

        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);

        // The bands are at least 2 px wide and there are about 256 of them. A 1024 px wide canvas
        // gives a step of 4; a 300 px canvas gives 300/256 = 1, which is raised to 2.
        int step = Math.max(2, right / 256);
        for (int x = 0; x <= right; x += step) {
            // Brightness rises linearly with x. On a 1024 px canvas, x = 0 gives 0 and x = 512
            // gives about 0.5.
            float lightness = x / (right - 1f);
            hsv[2] = lightness;
            huePaint.setColor(Color.HSVToColor(hsv));
            c.drawRect(x, 0f, x + step, bottom, huePaint);
        }

    }

    @Override
    public void drawThumb(Canvas c, float x, float y) {

        // Thumb colour: the current colour with its brightness replaced by the slider value
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = value;
        thumbPaint.setColor(Color.HSVToColor(hsv));

        // The border circle uses the full handle radius and the fill uses 75% of it, which leaves
        // a border ring a quarter of the radius wide.
        if (showBorder) {
            c.drawCircle(x, y, handleRadius, borderPaint);
        }
        c.drawCircle(x, y, handleRadius * 0.75f, thumbPaint);

    }

    @Override
    public void updateLightness(float lightness) {
        if (colorPickerView != null) {
            colorPickerView.setLightness(lightness);
        }
    }
    public void setColor(int color) {
        this.color = color;

        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Moves the thumb to the new colour's brightness: pure red (255, 0, 0) has value 1, so the
        // thumb goes to the bright end.
        value = hsv[2];

        // The bar is only redrawn once it exists; before that, only the colour and value are
        // stored.
        if (bar != null) {
            updateBar();
            invalidate();
        }

    }
    public void setColorPicker(ColorPickerViewColorpicker colorPickerView) {
        this.colorPickerView = colorPickerView;
    }

}
