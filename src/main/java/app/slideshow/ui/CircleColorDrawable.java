/*
 * Draws a color swatch as a circle: a checkerboard base, the drawable's color on top, then a grey
 * ring. Sizes follow the canvas width at draw time, so the drawable fits any square bounds, and
 * setColor triggers a redraw.
 */
package app.slideshow.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;

public class CircleColorDrawable extends ColorDrawable {

    public Paint fillPaint;
    public Paint shaderPaint;
    public Paint strokePaint;

    public float strokeWidth;

    public CircleColorDrawable(int i) {
        super(i);
        PaintBuilder createPaintBuilder = app.util.SharedHelpers.newPaintBuilder();
        Paint.Style style = Paint.Style.STROKE;
        createPaintBuilder.paint.setStyle(style);
        // strokeWidth is still 0 here; draw sets the real width each time from the canvas size.
        float f = this.strokeWidth;
        createPaintBuilder.paint.setStrokeWidth(f);
        createPaintBuilder.paint.setColor(-6381922);
        this.strokePaint = createPaintBuilder.paint;
        PaintBuilder createPaintBuilder2 = app.util.SharedHelpers.newPaintBuilder();
        Paint.Style style2 = Paint.Style.FILL;
        createPaintBuilder2.paint.setStyle(style2);
        // Fill starts transparent; draw sets it to the current color on every pass.
        createPaintBuilder2.paint.setColor(0);
        this.fillPaint = createPaintBuilder2.paint;
        PaintBuilder createPaintBuilder3 = app.util.SharedHelpers.newPaintBuilder();
        // The checkerboard shows through a translucent or transparent color, so its alpha can be
        // seen.
        Shader shader = app.util.SharedHelpers.checkerboardShader(26);
        createPaintBuilder3.paint.setShader(shader);
        this.shaderPaint = createPaintBuilder3.paint;
    }

    public void draw(Canvas canvas) {
        canvas.drawColor(0);
        // The center uses half the width on both axes, so the canvas is taken as square. A 64 px
        // canvas gives center 32, ring width 4 and drawn radius 28, keeping the ring inside.
        float width = ((float) canvas.getWidth()) / 2.0f;
        float f = width / 8.0f;
        this.strokeWidth = f;
        this.strokePaint.setStrokeWidth(f);
        this.fillPaint.setColor(getColor());
        // Order matters: checkerboard first, then the color over it, then the ring on top.
        canvas.drawCircle(width, width, width - this.strokeWidth, this.shaderPaint);
        canvas.drawCircle(width, width, width - this.strokeWidth, this.fillPaint);
        canvas.drawCircle(width, width, width - this.strokeWidth, this.strokePaint);
    }

    public void setColor(int i) {
        super.setColor(i);
        // Invalidating asks the host to call draw again, which picks up the new fill color.
        invalidateSelf();
    }
}
