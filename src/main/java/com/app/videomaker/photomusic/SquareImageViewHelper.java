/*
 * Lets the superclass measure as usual, then replaces only the measured height, so the image's
 * side length is whatever width the parent allowed.
 */
package com.app.videomaker.photomusic;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose height always equals its measured width.
 */
public class SquareImageViewHelper extends AppCompatImageView {
    public SquareImageViewHelper(Context context) {
        super(context);
    }

    public SquareImageViewHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the width for both sides and drops the height the superclass worked out. A view
        // measured 300 px wide becomes 300 by 300 whatever heightMeasureSpec asked for.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
