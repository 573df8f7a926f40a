/*
 * Draws its text twice per frame when an outline is set: first a stroked pass in the outline
 * colour, then the normal filled pass on top of it. The two setters store their value and ask for
 * a redraw. onDraw changes the shared Paint and the text colour for a moment and raises
 * drawingStroke, so those changes do not feed back into invalidate.
 */
package com.app.videomaker.photomusic;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that draws an outline of strokeWidth px in strokeColor under its text.
 */
public class StrokeTextViewPhotoEditor extends AppCompatTextView {
    public int strokeColor;
    public int strokeWidth;
    public boolean drawingStroke;

    public StrokeTextViewPhotoEditor(Context context) {
        this(context, null);
    }

    public StrokeTextViewPhotoEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        invalidate();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    @Override
    public void invalidate() {
        // Switching the colour for the outline pass must not schedule another draw.
        if (!drawingStroke) {
            super.invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A width of zero or less skips the outline pass entirely, and only the normal fill pass
        // below runs.
        if (strokeWidth > 0) {
            drawingStroke = true;
            // Saves the full colour list before setTextColor replaces it, so the original colours,
            // including state-dependent ones, can be put back afterwards.
            ColorStateList textColors = getTextColors();
            Paint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(strokeWidth);
            // setTextColor would normally request a redraw. drawingStroke, set just above, turns
            // that request into a no-op.
            setTextColor(strokeColor);
            super.onDraw(canvas);
            // The Paint must be back to FILL before the second pass, or the normal text would also
            // be drawn as an outline.
            paint.setStyle(Paint.Style.FILL);
            setTextColor(textColors);
            drawingStroke = false;
        }
        // Always runs, so the filled text lands on top of the outline; the outline shows only
        // where it spreads past the glyph edges.
        super.onDraw(canvas);
    }
}
