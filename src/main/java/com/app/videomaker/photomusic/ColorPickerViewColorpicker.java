package com.app.videomaker.photomusic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour wheel: hue goes round, saturation grows outwards, lightness is set from outside. FLOWER
 * draws it as rings of dots, density rings deep; CIRCLE as a plain disc. A touch picks the colour
 * under the finger.
 */
public class ColorPickerViewColorpicker extends View {
    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }

    public WHEEL_TYPE wheelType = WHEEL_TYPE.FLOWER;
    public int density = 10;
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
        invalidate();
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public void setLightness(float lightness) {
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
        if (width == 0) {
            width = (int) (300 * getResources().getDisplayMetrics().density);
        }
        setMeasuredDimension(width, width);
    }

    public float radius() {
        return Math.min(getWidth(), getHeight()) / 2.0f;
    }

    public int colorAt(float x, float y) {
        float r = radius();
        float dx = x - getWidth() / 2.0f;
        float dy = y - getHeight() / 2.0f;
        float hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        float saturation = Math.min(1.0f, (float) Math.sqrt(dx * dx + dy * dy) / r);
        return Color.HSVToColor(new float[]{hue, saturation, lightness});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        float cx = getWidth() / 2.0f;
        float cy = getHeight() / 2.0f;
        float ringStep = r / density;
        for (int ring = 0; ring <= density; ring++) {
            float ringRadius = ring * ringStep;
            float dotRadius = wheelType == WHEEL_TYPE.FLOWER ? ringStep * (0.25f + 0.25f * ring / density) : ringStep * 0.75f;
            int dots = Math.max(1, (int) (2 * Math.PI * ringRadius / (ringStep * 0.9f)));
            for (int i = 0; i < dots; i++) {
                double angle = 2 * Math.PI * i / dots;
                float x = cx + (float) (ringRadius * Math.cos(angle));
                float y = cy + (float) (ringRadius * Math.sin(angle));
                paint.setColor(colorAt(x, y));
                canvas.drawCircle(x, y, dotRadius, paint);
            }
        }
        paint.setColor(selectedColor);
        canvas.drawCircle(ringStep, ringStep, ringStep * 0.8f, paint);
        canvas.drawCircle(ringStep, ringStep, ringStep * 0.8f, selectedPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            selectedColor = colorAt(event.getX(), event.getY());
            invalidate();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
