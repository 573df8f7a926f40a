/*
 * Caches the slider's track as a bitmap that matches the view's size and moves a thumb along it.
 * onSizeChanged rebuilds the track through updateBar. onDraw paints the track inset by
 * handleRadius at both ends and centred vertically, then places the thumb. Each touch turns the
 * finger's x into value, passes it to updateLightness and redraws.
 */
package com.app.videomaker.photomusic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal slider of the colour picker: value runs from 0 (left) to 1 (right). Subclasses
 * draw the track (drawBackground, cached in bar) and the thumb, and receive each new value.
 */
public abstract class AbsCustomSliderColorpicker extends View {
    public float value = 1.0f;
    public int handleRadius = 20;
    public boolean showBorder = true;
    public Bitmap bar;

    public AbsCustomSliderColorpicker(Context context) {
        super(context);
    }

    public AbsCustomSliderColorpicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsCustomSliderColorpicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void drawBackground(Canvas canvas);

    public abstract void drawThumb(Canvas canvas, float x, float y);

    public abstract void updateLightness(float value);

    public void updateBar() {
        // The track is inset by handleRadius at both ends so the thumb's centre can reach value 0
        // and 1 and still stay inside the view. It is half the view's height: a 240 x 60 view with
        // radius 20 gives a 200 x 30 track.
        int width = getWidth() - 2 * handleRadius;
        int height = getHeight() / 2;
        // Before layout, or when the view is no wider than both insets, the previous bar is kept
        // and no bitmap is made. onDraw skips the track while bar is still null.
        if (width <= 0 || height <= 0) {
            return;
        }
        bar = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawBackground(new Canvas(bar));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBar();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bar != null) {
            canvas.drawBitmap(bar, handleRadius, (getHeight() - bar.getHeight()) / 2.0f, null);
        }
        // Uses the same mapping as the touch handler: value 0.5 on a 240 px view with radius 20
        // gives 20 + 0.5 * 200 = 120.
        float x = handleRadius + value * (getWidth() - 2 * handleRadius);
        drawThumb(canvas, x, getHeight() / 2.0f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            // max(1, ...) keeps the divisor non-zero on a very narrow view. The clamp pins touches
            // past either end to 0 or 1. For example, x = 70 gives (70 - 20) / 200 = 0.25.
            float width = Math.max(1, getWidth() - 2 * handleRadius);
            value = Math.max(0.0f, Math.min(1.0f, (event.getX() - handleRadius) / width));
            updateLightness(value);
            invalidate();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
