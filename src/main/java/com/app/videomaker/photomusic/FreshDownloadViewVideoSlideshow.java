/*
 * setProgressInternal clamps the progress and asks for a redraw. onDraw draws a grey ring in the
 * largest centred square, then a coloured arc clockwise from the top over the progress share, then
 * the truncated percentage in the middle.
 */
package com.app.videomaker.photomusic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A round progress view: an arc filled to the progress with the percentage inside. */
public class FreshDownloadViewVideoSlideshow extends View {
    public float progress;
    public final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();

    public FreshDownloadViewVideoSlideshow(Context context) {
        this(context, null);
    }

    public FreshDownloadViewVideoSlideshow(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(8);
        circlePaint.setColor(0xFF444444);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(8);
        arcPaint.setColor(0xFFFF6A65);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(32);
    }

    /** Progress from 0 to 1. */
    public void setProgressInternal(float progress) {
        // Clamped so the arc never sweeps past a full circle: 1.3 becomes 1 and -0.2 becomes 0.
        this.progress = Math.max(0, Math.min(1, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Taking 8 px off the square keeps the 8 px stroke, which straddles the oval's edge,
        // inside the view.
        float size = Math.min(getWidth(), getHeight()) - 8;
        bounds.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        canvas.drawOval(bounds, circlePaint);
        // -90 starts the arc at 12 o'clock. p 0.25 sweeps 90 degrees, to 3 o'clock.
        canvas.drawArc(bounds, -90, 360 * progress, false, arcPaint);
        // The percentage is truncated, so 0.999 shows 99%. The baseline is lowered 12 px so the 32
        // px text sits roughly centred.
        canvas.drawText((int) (progress * 100) + "%", getWidth() / 2f, getHeight() / 2f + 12, textPaint);
    }
}
