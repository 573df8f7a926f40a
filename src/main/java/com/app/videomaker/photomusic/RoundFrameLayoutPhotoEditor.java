/*
 * Hosts children as a FrameLayout does, while a ColorDelegate built from its attributes paints the
 * rounded background.
 */
package com.app.videomaker.photomusic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.slideshow.ui.ColorDelegate;

/**
 * A FrameLayout whose rounded, stroked background comes from its rt_* attributes through a
 * ColorDelegate.
 */
public class RoundFrameLayoutPhotoEditor extends FrameLayout {
    public final ColorDelegate delegate;

    public RoundFrameLayoutPhotoEditor(Context context) {
        this(context, null);
    }

    public RoundFrameLayoutPhotoEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new ColorDelegate(this, context, attrs);
    }

    public ColorDelegate getDelegate() {
        return delegate;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // With the half-height option, the radius is recomputed after each layout to give round
        // ends; integer division makes a height of 49 give 24. The background is then rebuilt with
        // the current values.
        if (delegate.isRadiusHalfHeight) {
            delegate.cornerRadius = getHeight() / 2;
        }
        delegate.updateBackground();
    }
}
