/*
 * Draws a disc of colored dots in concentric rings onto the canvas held by the WheelOptions
 * listener, and records each dot's position and color in items. The rings are spaced evenly from
 * the center out to positionX. Each dot's hue follows its angle and its saturation follows its
 * distance from the center, while its brightness, alpha and radius come from the options. Entries
 * in items are reused in drawing order and appended only when the list is too short.
 */
package app.slideshow.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;


public class RadialDotsPainter extends WheelRenderer {
    public Paint paint = app.util.SharedHelpers.newPaintBuilder().paint;
    public float[] hsvBuffer = new float[3];

    @Override
    public void execute() {
        WheelOptions canvasState = listener;

        int stateLayersSize = items.size();
        int dotCount = 0;

        Canvas canvas = canvasState.canvas; // drawing tool
        float centerX = canvas.getWidth() / 2f;

        int layers = canvasState.index;

        float maxPossibleRadius = canvasState.positionX;

        for (int i = 0; i < layers; i++) {
            // Ring i sits at i/(layers-1) of the maximum radius; for example, 5 layers with a
            // maximum of 100 give radii 0, 25, 50, 75 and 100.
            float radius = (float) i / (layers - 1) * maxPossibleRadius;

            float circleRadius = canvasState.positionY;

            int circleCount = (int) computeSampleCount(radius, circleRadius);

            // every other layer is rotated by half a step
            double offsetAngle = Math.PI / circleCount * ((i + 1) % 2);

            for (int j = 0; j < circleCount; j++) {

                double angle = 2 * Math.PI * j / circleCount + offsetAngle;
                float x = (float) (radius * Math.cos(angle)) + centerX;
                // y is offset by the same centerX, so the disc's center lies at half the canvas
                // width on both axes.
                float y = (float) (radius * Math.sin(angle)) + centerX;

                // Hue is the angle in degrees, saturation runs from 0 at the center to 1 on the
                // outer ring, and brightness comes from canvasState.angle.
                hsvBuffer[0] = (float) (angle * 180 / Math.PI);
                hsvBuffer[1] = radius / maxPossibleRadius;
                hsvBuffer[2] = canvasState.angle;
                paint.setColor(Color.HSVToColor(hsvBuffer));

                paint.setAlpha(Math.round(canvasState.sizeY * 255));  //get alpha value

                canvas.drawCircle(x, y, circleRadius - canvasState.sizeX, paint);

                // A dotCount at or beyond the list's starting size appends a new DotState;
                // otherwise the existing entry is updated in place.
                if (dotCount >= stateLayersSize) {
                    items.add(new DotState(x, y, hsvBuffer));
                } else {
                    DotState state = items.get(dotCount);
                    state.update(x, y, hsvBuffer);
                }
                dotCount++;

            }
        }
    }
}
