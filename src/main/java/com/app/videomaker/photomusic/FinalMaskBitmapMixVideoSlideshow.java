/*
 * Each EFFECT paints a whole frame. getMask makes a black bitmap of the size set by initBitmaps,
 * turns the step into progress step / 40, and draws with a new filtering paint, so alpha set
 * during one frame does not carry over to the next. initBitmaps must run first, because width and
 * height live on the shared enum constant.
 */
package com.app.videomaker.photomusic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Mixed transitions that move and blend both photos. Steps run 1..39 of a 40-step transition.
 */
public class FinalMaskBitmapMixVideoSlideshow {
    public static final int TOTAL_STEPS = 40;

    public enum EFFECT {
        /** Cross-fade. */
        FADE {
            @Override
            void draw(Canvas canvas, Bitmap prev, Bitmap next, float p, Paint paint) {
                canvas.drawBitmap(prev, 0, 0, paint);
                // The next photo's alpha rises from 0 to 255. For example, p 0.5 gives 127.
                paint.setAlpha((int) (255 * p));
                canvas.drawBitmap(next, 0, 0, paint);
            }
        },
        /** The current photo grows and fades out over the next one. */
        ZOOM_FADE {
            @Override
            void draw(Canvas canvas, Bitmap prev, Bitmap next, float p, Paint paint) {
                canvas.drawBitmap(next, 0, 0, paint);
                Matrix matrix = new Matrix();
                float scale = 1 + p;
                // The scale grows from 1 to 2 around the centre while alpha falls. For example, p
                // 0.25 gives scale 1.25 and alpha 191.
                matrix.setScale(scale, scale, width / 2.0f, height / 2.0f);
                paint.setAlpha((int) (255 * (1 - p)));
                canvas.drawBitmap(prev, matrix, paint);
            }
        },
        /** The next photo pushes the current one out to the left. */
        SLIDE_LEFT {
            @Override
            void draw(Canvas canvas, Bitmap prev, Bitmap next, float p, Paint paint) {
                // For example, width 400 and p 0.25 put prev at -100 and next at 300, so together
                // they always cover the frame.
                float offset = width * p;
                canvas.drawBitmap(prev, -offset, 0, paint);
                canvas.drawBitmap(next, width - offset, 0, paint);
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
            canvas.drawColor(0xFF000000);
            draw(canvas, prev, next, step / (float) TOTAL_STEPS, new Paint(Paint.FILTER_BITMAP_FLAG));
            return frame;
        }
    }
}
