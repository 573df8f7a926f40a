/*
 * Each EFFECT2D constant draws its shape in opaque black on a new transparent bitmap the size of
 * the frame. getMask turns the step into progress step / 40. SKEW_RIGHT_MEARGE and CIRCLE_IN
 * depend only on progress. RECT_RANDOM adds to the shared maskGrid, so within one transition its
 * masks must be asked for in rising step order, and the grid must be emptied between transitions.
 */
package com.app.videomaker.photomusic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.Random;

/**
 * 2D transition masks. A mask is opaque where the next photo already shows: the renderer cuts the
 * mask out of the current photo (DST_OUT) and draws the rest over the next photo. Steps run 1..39
 * of a 40-step transition.
 */
public class FinalMaskBitmap2DVideoSlideshow {
    public static final int TOTAL_STEPS = 40;
    /** Cells already opened by RECT_RANDOM; the renderer clears it before each slide. */
    public static int[][] maskGrid = new int[TOTAL_STEPS][TOTAL_STEPS];

    public enum EFFECT2D {
        /** A slanted edge sweeps from left to right. */
        SKEW_RIGHT_MEARGE {
            @Override
            void draw(Canvas canvas, int w, int h, float progress, Paint paint) {
                // The top of the edge runs to w + h / 2 so that at progress 1 the bottom end, x -
                // h / 2, reaches w. For example, w 400, h 200 and progress 0.5 put the top at 250
                // and the bottom at 150.
                float x = progress * (w + h * 0.5f);
                Path path = new Path();
                path.moveTo(0, 0);
                path.lineTo(x, 0);
                path.lineTo(x - h * 0.5f, h);
                path.lineTo(0, h);
                path.close();
                canvas.drawPath(path, paint);
            }
        },
        /** A circle grows from the centre. */
        CIRCLE_IN {
            @Override
            void draw(Canvas canvas, int w, int h, float progress, Paint paint) {
                // Half the diagonal, so at progress 1 the circle reaches the corners. A 300 x 400
                // frame at progress 0.5 gives radius 125.
                float radius = progress * (float) Math.hypot(w, h) / 2.0f;
                canvas.drawCircle(w / 2.0f, h / 2.0f, radius, paint);
            }
        },
        /** Squares of a 40x40 grid open in random order. */
        RECT_RANDOM {
            @Override
            void draw(Canvas canvas, int w, int h, float progress, Paint paint) {
                int cells = TOTAL_STEPS * TOTAL_STEPS;
                // Counts the cells already open so that only the missing ones are added. Cells
                // stay open from one call to the next.
                int open = 0;
                for (int[] row : maskGrid) {
                    for (int cell : row) {
                        open += cell;
                    }
                }
                // For example, step 10 gives progress 0.25 and a target of 400 of the 1600 cells.
                int target = (int) (progress * cells);
                // A new unseeded Random is made on each call, so the order of opening differs from
                // run to run.
                Random random = new Random();
                while (open < target) {
                    int r = random.nextInt(TOTAL_STEPS);
                    int c = random.nextInt(TOTAL_STEPS);
                    // A pick that lands on an open cell is drawn again, so the loop needs more
                    // tries as the grid fills.
                    if (maskGrid[r][c] == 0) {
                        maskGrid[r][c] = 1;
                        open++;
                    }
                }
                float cw = w / (float) TOTAL_STEPS;
                float ch = h / (float) TOTAL_STEPS;
                for (int r = 0; r < TOTAL_STEPS; r++) {
                    for (int c = 0; c < TOTAL_STEPS; c++) {
                        if (maskGrid[r][c] != 0) {
                            // Each cell is drawn 1 px larger so that fractional cell edges do not
                            // leave seams between neighbours.
                            canvas.drawRect(c * cw, r * ch, (c + 1) * cw + 1, (r + 1) * ch + 1, paint);
                        }
                    }
                }
            }
        };

        abstract void draw(Canvas canvas, int w, int h, float progress, Paint paint);

        public Bitmap getMask(int w, int h, int step) {
            Bitmap mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Only alpha matters for the DST_OUT cut, and opaque black cuts fully.
            paint.setColor(0xFF000000);
            paint.setStyle(Paint.Style.FILL);
            draw(new Canvas(mask), w, h, step / (float) TOTAL_STEPS, paint);
            return mask;
        }
    }
}
