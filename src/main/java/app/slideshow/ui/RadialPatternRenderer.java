/*
 * Draws concentric rings of dots on the listener's canvas, centred at half the canvas width on
 * both axes. Hue follows each dot's angle, saturation its ring's share of the outer radius, and
 * value comes from listener.angle. Each dot's position and HSV are stored in the inherited items
 * list by running index. Existing entries are updated in place, so repeated execute calls reuse
 * earlier DotState objects and append only extra ones.
 */
package app.slideshow.ui;

import android.graphics.Color;
import android.graphics.Paint;


public class RadialPatternRenderer extends WheelRenderer {
    public float[] hsvValues = new float[3];
    public Paint paint = app.util.SharedHelpers.newPaintBuilder().paint;
    public float spreadFactor = 1.2f;

    @Override
    public void execute() {
        int itemCount = this.items.size();
        float width = this.listener.canvas.getWidth() / 2.0f;
        int rings = this.listener.index;
        float maxRadius = this.listener.sizeX;
        float maxRadiiMult = this.listener.positionX;
        float minBaseRadius = this.listener.positionY;
        int index = 0;

        for (int ringIndex = 0; ringIndex < rings; ringIndex++) {
            int currentRing = ringIndex + 1;
            // Radius rises linearly from 0 for ring 0 to positionX for the last ring; e.g. with 5
            // rings, ring 2 sits at 0.5 × positionX.
            float ringRadius = (((float) ringIndex) / ((float) (rings - 1))) * maxRadiiMult;
            float baseradius = ringIndex == 0 ? 0.0f : (((float) ringIndex) - (((float) rings) / 2.0f)) / ((float) rings) * (this.spreadFactor * minBaseRadius);
            float dotRadius = Math.max(1.5f + maxRadius, minBaseRadius + baseradius);
            // The dot count per ring is capped at twice the number of rings, e.g. 4 rings allow at
            // most 8 dots per ring.
            int dotCount = Math.min(computeSampleCount(ringRadius, dotRadius), rings * 2);
            int i = 0;
            while (i < dotCount) {
                // every other ring is rotated by half a step
                double angleRate = 3.141592653589793d / ((double) dotCount);
                // For 8 dots, dot i sits at i × 45°, plus 22.5° when ringIndex is even, since
                // currentRing is then odd.
                double currentRad = (angleRate * ((double) (currentRing % 2))) + ((((double) i) * 6.283185307179586d) / ((double) dotCount));
                float x1 = (((float) (Math.cos(currentRad) * ((double) ringRadius))) + width) / 1.0f;
                float tmp = (((((float) (Math.sin(currentRad) * ((double) ringRadius))) + width) / 1.0f) / 1.0f);
                float y1 = tmp;
                // Hue is the dot angle in degrees, and saturation runs from 0 at the centre ring
                // to 1 at the outer ring.
                this.hsvValues[0] = (float) ((currentRad * 180.0d) / 3.141592653589793d);
                this.hsvValues[1] = ringRadius / maxRadiiMult;
                this.hsvValues[2] = this.listener.angle;
                this.paint.setColor(Color.HSVToColor(this.hsvValues));
                this.paint.setAlpha(Math.round(255.0f * this.listener.sizeY));
                // dotRadius is at least 1.5 + sizeX, so the drawn radius is never below 1.5.
                this.listener.canvas.drawCircle(x1, tmp, dotRadius - maxRadius, this.paint);
                // index counts dots across all rings, so the list grows when a frame has more dots
                // than before and is never shortened.
                if (index >= itemCount) {
                    this.items.add(new DotState(x1, y1, this.hsvValues));
                } else {
                    DotState dotState = (DotState) this.items.get(index);
                    float[] hsv = this.hsvValues;
                    dotState.update(x1, y1, hsv);
                }
                i++;
                index++;
            }
        }
    }
}
