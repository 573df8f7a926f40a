/*
 * Draws a horizontal bar with two pins on integer ticks and moves the pins by touch. Ticks run
 * from tickStart to tickEnd in steps of one, and leftIndex and rightIndex count from tickStart.
 * xOf and indexAt convert between an index and an x position inside a padding of a quarter of the
 * height. onTouchEvent picks a pin on touch-down, keeps the pins from crossing and reports each
 * change. onDraw paints the bar, the line between the pins, and the labelled pins.
 */
package com.app.videomaker.photomusic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two pins choosing a range of whole ticks between tickStart and tickEnd. Dragging a
 * pin reports the new range to the listener.
 */
public class RangeBarVideoSlideshow extends View {
    public interface RangeChangeListener {
        void onRangeChanged(RangeBarVideoSlideshow rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue);
    }

    public float tickStart = 0;
    public float tickEnd = 5;
    /**
     * Indices count ticks from tickStart, so a pin's label is (int) tickStart plus its index.
     */
    public int leftIndex = 0;
    public int rightIndex = 5;
    /**
     * Chosen on ACTION_DOWN and kept for the rest of the gesture.
     */
    public boolean draggingLeft;
    public RangeChangeListener listener;
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint pinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeBarVideoSlideshow(Context context) {
        this(context, null);
    }

    public RangeBarVideoSlideshow(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setStrokeWidth(4);
        barPaint.setColor(0xFFCCCCCC);
        linePaint.setStrokeWidth(6);
        linePaint.setColor(0xFFD25443);
        pinPaint.setColor(0xFFE55130);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(24);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    // No ticks or selector are drawn, so setTickColor and the selector setters keep no colour.
    public void setBarColor(int color) { barPaint.setColor(color); invalidate(); }
    public void setTickColor(int color) { invalidate(); }
    public void setPinTextColor(int color) { textPaint.setColor(color); invalidate(); }
    public void setPinColor(int color) { pinPaint.setColor(color); invalidate(); }
    public void setConnectingLineColor(int color) { linePaint.setColor(color); invalidate(); }
    public void setSelectorColor(int color) { invalidate(); }
    public void setSelectorBoundaryColor(int color) { invalidate(); }

    public void setTickStart(float tickStart) {
        this.tickStart = tickStart;
        leftIndex = Math.max(leftIndex, 0);
        invalidate();
    }

    public void setTickEnd(float tickEnd) {
        this.tickEnd = tickEnd;
        // rightIndex is pulled back to the last tick of the new range.
        rightIndex = Math.min(rightIndex, tickCount() - 1);
        invalidate();
    }

    public void setRangePinsByValue(float leftValue, float rightValue) {
        // Values become indices relative to tickStart, truncated and clamped. For example,
        // tickStart 2, tickEnd 6 and values 3.7 and 9 give indices 1 and 4. The listener is not
        // called.
        leftIndex = clamp((int) (leftValue - tickStart));
        rightIndex = clamp((int) (rightValue - tickStart));
        invalidate();
    }

    public void setOnRangeBarChangeListener(RangeChangeListener listener) {
        this.listener = listener;
    }

    /**
     * For example, 0 to 5 gives 6 ticks. Fractional bounds truncate, so 1.5 to 4 gives 3.
     */
    public int tickCount() {
        return (int) (tickEnd - tickStart) + 1;
    }

    public int clamp(int index) {
        return Math.max(0, Math.min(tickCount() - 1, index));
    }

    /**
     * For example, with width 400, height 80 and 6 ticks, pad is 20 and n is 5, so index 2 lands
     * at 20 + 360 * 2 / 5 = 164. n is at least 1, so a single tick does not divide by zero.
     */
    public float xOf(int index) {
        float pad = getHeight() / 4f;
        int n = Math.max(1, tickCount() - 1);
        return pad + (getWidth() - 2 * pad) * index / n;
    }

    public int indexAt(float x) {
        float pad = getHeight() / 4f;
        int n = Math.max(1, tickCount() - 1);
        // Inverse of xOf, rounded to the nearest tick. In that example, x 170 gives 2.083 and so
        // index 2.
        return clamp(Math.round((x - pad) / (getWidth() - 2 * pad) * n));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = indexAt(event.getX());
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The closer pin wins and ties go to the left pin, but a touch to the right of the
            // right pin always takes the right pin.
            draggingLeft = Math.abs(index - leftIndex) <= Math.abs(index - rightIndex) && index <= rightIndex;
        }
        // The moved pin stops at the other one, so leftIndex never exceeds rightIndex after a
        // touch.
        if (draggingLeft) {
            leftIndex = Math.min(index, rightIndex);
        } else {
            rightIndex = Math.max(index, leftIndex);
        }
        invalidate();
        // Reported on every event, whether down, move or up, even when nothing moved.
        if (listener != null) {
            listener.onRangeChanged(this, leftIndex, rightIndex, String.valueOf((int) tickStart + leftIndex), String.valueOf((int) tickStart + rightIndex));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float radius = getHeight() / 5f;
        canvas.drawLine(xOf(0), y, xOf(tickCount() - 1), y, barPaint);
        canvas.drawLine(xOf(leftIndex), y, xOf(rightIndex), y, linePaint);
        for (int index : new int[]{leftIndex, rightIndex}) {
            canvas.drawCircle(xOf(index), y, radius, pinPaint);
            // The label's baseline sits half a radius below the centre, inside the pin circle of
            // radius height/5.
            canvas.drawText(String.valueOf((int) tickStart + index), xOf(index), y + radius / 2, textPaint);
        }
    }
}
