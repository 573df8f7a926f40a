/*
 * Each EFFECT paints a whole frame on an opaque black bitmap of prev's size and maps the photos
 * onto quads with a polygon-to-polygon matrix. width and height are fields of the shared enum
 * constant and stay 0 until initBitmaps runs. initBitmaps must therefore be called before getMask,
 * whose createBitmap rejects a zero size. getMask turns the step into progress step / 40.
 */
package com.app.videomaker.photomusic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * 3D transitions: each frame is the two photos drawn as planes turned in perspective. Steps run
 * 1..39 of a 40-step transition.
 */
public class FinalMaskBitmap3DVideoSlideshow {
    public static final int TOTAL_STEPS = 40;

    public enum EFFECT {
        /** The photos sit on two faces of a cube that turns to the left. */
        CUBE_LEFT {
            @Override
            void draw(Canvas canvas, Bitmap prev, Bitmap next, float p, Paint paint) {
                int w = width;
                int h = height;
                // The shared edge moves from the right to the left: prev fills [0, edge] and next
                // fills [edge, w]. For example, w 400 and p 0.25 give edge 300.
                float edge = w * (1 - p);
                // the leaving face shrinks towards the left, its far edge lowered in perspective
                float inset = h * 0.15f * p;
                drawQuad(canvas, prev, paint, 0, inset, edge, 0, edge, h, 0, h - inset);
                // next's right edge starts pinched by 15% of h at top and bottom and opens to full
                // height at p 1. For example, h 200 and p 0.25 give 22.5 px.
                float inset2 = h * 0.15f * (1 - p);
                drawQuad(canvas, next, paint, edge, 0, w, inset2, w, h - inset2, edge, h);
            }
        },
        /** The current photo opens like a door hinged on the left edge. */
        DOOR_OPEN {
            @Override
            void draw(Canvas canvas, Bitmap prev, Bitmap next, float p, Paint paint) {
                int w = width;
                int h = height;
                // next is drawn flat first, and the door is drawn over it.
                canvas.drawBitmap(next, 0, 0, paint);
                float right = w * (1 - p);
                // The free edge moves to x 0 and shortens by up to 20% of h at each end. For
                // example, p 0.5 puts it at w / 2 with an inset of 20 px when h is 200.
                float inset = h * 0.2f * p;
                drawQuad(canvas, prev, paint, 0, 0, right, inset, right, h - inset, 0, h);
            }
        };

        int width;
        int height;

        abstract void draw(Canvas canvas, Bitmap prev, Bitmap next, float progress, Paint paint);

        public void initBitmaps(Bitmap prev, Bitmap next) {
            this.width = prev.getWidth();
            this.height = prev.getHeight();
        }

        public Bitmap getMask(Bitmap prev, Bitmap next, int step) {
            Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(frame);
            // The black shows wherever neither quad covers the frame.
            canvas.drawColor(0xFF000000);
            draw(canvas, prev, next, step / (float) TOTAL_STEPS, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
            return frame;
        }

        /** Maps the whole bitmap onto the quad given clockwise from its top-left corner. */
        static void drawQuad(Canvas canvas, Bitmap bitmap, Paint paint, float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3) {
            // Skips a quad whose top or bottom is under 1 px wide, at the ends of the turn, where
            // the mapping would collapse to a line.
            if (Math.abs(x1 - x0) < 1 || Math.abs(x2 - x3) < 1) {
                return;
            }
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            Matrix matrix = new Matrix();
            // The bitmap's four corners map to the four given points in order: top-left,
            // top-right, bottom-right, bottom-left.
            matrix.setPolyToPoly(new float[]{0, 0, w, 0, w, h, 0, h}, 0, new float[]{x0, y0, x1, y1, x2, y2, x3, y3}, 0, 4);
            canvas.drawBitmap(bitmap, matrix, paint);
        }
    }
}
