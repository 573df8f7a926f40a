/*
 * Wraps one anti-aliased Paint and sets its Porter-Duff transfer mode, returning itself so calls
 * can be chained.
 */
package app.slideshow.ui;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public class PaintBuilder {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PaintBuilder(PaintHost host) {
    }

    public PaintBuilder setXferMode(PorterDuff.Mode mode) {
        paint.setXfermode(new PorterDuffXfermode(mode));
        return this;
    }
}
