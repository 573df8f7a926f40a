/*
 * Paints the wheel into a cached square bitmap with the chosen renderer and maps touches back to
 * colours. onDraw fills wheelOptions with the ring count, outer ring radius, dot size, lightness
 * and target canvas, then runs the renderer. It then draws a swatch of selectedColor in the
 * top-left corner. colorAt turns a touch's angle into hue and its distance over maxRadius into
 * saturation, using lightness as the HSV value. setLightness rewrites the value of the current
 * colour.
 */
package com.app.videomaker.photomusic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.slideshow.ui.WheelRenderer;
import app.slideshow.ui.WheelOptions;
import app.slideshow.ui.RadialDotsPainter;
import app.slideshow.ui.RadialPatternRenderer;

/**
 * Colour wheel: hue goes round, saturation grows outwards, lightness is set from outside. It is
 * drawn as density rings of dots, by RadialPatternRenderer for FLOWER (dots grow outwards) and by
 * RadialDotsPainter for CIRCLE (dots of one size). A touch picks the colour under the finger.
 */
public class ColorPickerViewColorpicker extends View {
    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }

    public WHEEL_TYPE wheelType = WHEEL_TYPE.FLOWER;
    /**
     * Starts as RadialPatternRenderer to match the FLOWER default; setWheelType keeps renderer and
     * wheelType paired.
     */
    public WheelRenderer renderer = new RadialPatternRenderer();
    public final WheelOptions wheelOptions = new WheelOptions();
    public Bitmap wheelBitmap;
    /**
     * Number of rings. setDensity keeps it at 2 or more because onDraw divides by density - 1.
     */
    public int density = 10;
    /**
     * Used as the HSV value (brightness), both for new touches and for rewriting selectedColor.
     */
    public float lightness = 1.0f;
    public int selectedColor = Color.WHITE;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerViewColorpicker(Context context) {
        this(context, null);
    }

    public ColorPickerViewColorpicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedPaint.setStyle(Paint.Style.STROKE);
        selectedPaint.setStrokeWidth(4);
        selectedPaint.setColor(Color.BLACK);
    }

    public void setWheelType(WHEEL_TYPE wheelType) {
        this.wheelType = wheelType;
        this.renderer = wheelType == WHEEL_TYPE.FLOWER ? new RadialPatternRenderer() : new RadialDotsPainter();
        invalidate();
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public void setLightness(float lightness) {
        // Keeps the hue and saturation of the current colour and replaces only its value.
        this.lightness = lightness;
        float[] hsv = new float[3];
        Color.colorToHSV(selectedColor, hsv);
        hsv[2] = lightness;
        selectedColor = Color.HSVToColor(hsv);
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // An unconstrained width of 0 falls back to 300 dp. heightMeasureSpec is ignored, so the
        // view is always as tall as it is wide.
        if (width == 0) {
            width = (int) (300 * getResources().getDisplayMetrics().density);
        }
        setMeasuredDimension(width, width);
    }

    public float radius() {
        return Math.min(getWidth(), getHeight()) / 2.0f;
    }

    /** The radius of the outermost ring of dots: the wheel's radius less radius / density and 2 px. */
    public float maxRadius() {
        // For example, radius 150 and density 10 give 150 - 2 - 15 = 133.
        return radius() - 2 - radius() / density;
    }

    public int colorAt(float x, float y) {
        float r = maxRadius();
        float dx = x - getWidth() / 2.0f;
        float dy = y - getHeight() / 2.0f;
        // atan2 gives -180..180 degrees from the positive x axis, and y grows downwards, so hue
        // runs clockwise. Adding 360 and taking % 360 maps it to 0..360. A touch straight below
        // the centre (dx 0, dy > 0) gives hue 90.
        float hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        // Capped at 1, so touches beyond the outer ring, including the corners, give full
        // saturation. A distance of 66.5 with r 133 gives 0.5.
        float saturation = Math.min(1.0f, (float) Math.sqrt(dx * dx + dy * dy) / r);
        return Color.HSVToColor(new float[]{hue, saturation, lightness});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        // The renderers centre the wheel on their canvas's width, so it is drawn on a square
        // bitmap of its own.
        if (wheelBitmap == null || wheelBitmap.getWidth() != size) {
            wheelBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            wheelOptions.canvas = new Canvas(wheelBitmap);
        }
        wheelBitmap.eraseColor(Color.TRANSPARENT);
        float maxRadius = maxRadius();
        wheelOptions.index = density;
        wheelOptions.positionX = maxRadius;
        // Base dot radius: half the ring spacing (FLOWER's dots grow outwards from it). sizeX
        // (2 px) is taken off each dot to leave a gap; sizeY is full opacity.
        wheelOptions.positionY = maxRadius / (density - 1) / 2;
        wheelOptions.sizeX = 2;
        wheelOptions.sizeY = 1f;
        // The current lightness is handed to the renderer in the angle slot.
        wheelOptions.angle = lightness;
        // The renderer receives wheelOptions, whose canvas draws into wheelBitmap, before execute
        // runs.
        renderer.listener = wheelOptions;
        renderer.execute();
        // Centres the square bitmap when the view is not square.
        canvas.drawBitmap(wheelBitmap, (getWidth() - size) / 2f, (getHeight() - size) / 2f, null);
        float ringStep = radius() / density;
        paint.setColor(selectedColor);
        // The swatch sits one ring step in from the top-left corner, with 0.8 of that step as its
        // radius: radius 150 and density 10 give centre (15, 15) and radius 12. It is filled
        // first, then outlined with the black stroke.
        canvas.drawCircle(ringStep, ringStep, ringStep * 0.8f, paint);
        canvas.drawCircle(ringStep, ringStep, ringStep * 0.8f, selectedPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            // colorAt does not check that the touch is on the wheel, so any touch inside the view
            // picks a colour.
            selectedColor = colorAt(event.getX(), event.getY());
            invalidate();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
