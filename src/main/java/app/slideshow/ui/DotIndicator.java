/*
 * Places a row of evenly spaced dots on a horizontal line and maps a slider thumb's x position to
 * the nearest dot. The constructor works out the spacing from the width and the dot count. draw
 * paints all the dots with the inactive paint, and positionAt snaps a thumb to a dot index.
 */
package app.slideshow.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

public class DotIndicator {
    public final float endX;
    public final float centerY;
    public float spacing;
    public int maxIndex;
    public final float radius;
    public final Paint activePaint;
    public final Paint inactivePaint;
    public final float startX;

    public DotIndicator(final float startX, float centerY, float width, final int maxIndex, final float radius, final int color, final float dotWidth,
                        final int activeColor, final boolean roundedCap) {
        this.startX = startX;
        this.endX = startX + width;
        this.centerY = centerY;
        this.maxIndex = maxIndex - 1;
        // maxIndex is the last dot's index, one less than the count passed in, so for example
        // width 300 with 4 dots gives maxIndex 3 and spacing 100.
        this.spacing = width / this.maxIndex;
        this.radius = radius;

        this.activePaint = new Paint();
        this.activePaint.setColor(activeColor);
        this.activePaint.setStrokeWidth(dotWidth);
        this.activePaint.setAntiAlias(true);
        if (roundedCap) {
            this.activePaint.setStrokeCap(Paint.Cap.ROUND);
        }

        this.inactivePaint = new Paint();
        this.inactivePaint.setColor(color);
        this.inactivePaint.setStrokeWidth(dotWidth);
        this.inactivePaint.setAntiAlias(true);
    }

    public void draw(final Canvas canvas) {
        // Dots 0 to maxIndex-1 are drawn here; the last dot is drawn at endX, which is where
        // startX + maxIndex * spacing lands.
        for (int i = 0; i < this.maxIndex; i++) {
            canvas.drawCircle(startX + (i * spacing), centerY, radius, inactivePaint);
        }
        canvas.drawCircle(endX, centerY, radius, inactivePaint);
    }

    // Index of the dot nearest to the thumb's x position, clamped to the valid range.
    public int positionAt(final SliderThumb thumb) {
        // Adding half a spacing before the int cast truncates rounds to the nearest dot: with
        // startX 0 and spacing 100, x 149 gives 1.99 and dot 1, and x 151 gives 2.01 and dot 2.
        int position = (int) (((thumb.x - startX + spacing / 2) / spacing));
        if (position > this.maxIndex) {
            position = this.maxIndex;
        } else if (position < 0) {
            position = 0;
        }
        return position;
    }
}
