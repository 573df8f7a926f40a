/*
 * Builds a view's background and pressed text color from custom rt_ attributes. The constructor
 * only reads colors, stroke and corner sizes from XML. updateBackground builds either a state list
 * with normal and pressed rounded shapes or a ripple over the normal shape, and applyCorners puts
 * color, radii and stroke on a shape. Integer.MAX_VALUE marks a press color that was not set.
 * Nothing reaches the view until updateBackground runs, directly or through setCornerRadius.
 */
package app.slideshow.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.app.videomaker.photomusic.R;

public class ColorDelegate {
    public int backgroundColor;
    public int backgroundPressColor;
    /**
     * Eight values: x and y radius for top-left, top-right, bottom-right and bottom-left, the
     * order GradientDrawable.setCornerRadii expects; the same array is reused on every call.
     */
    public float[] cornerRadii = new float[8];
    public int cornerRadius;
    public int cornerRadiusBL;
    public int cornerRadiusBR;
    public int cornerRadiusTL;
    public int cornerRadiusTR;
    public Context context;
    public boolean isRadiusHalfHeight;
    public boolean isRippleEnable;
    public boolean isWidthHeightEqual;
    public GradientDrawable normalDrawable = new GradientDrawable();
    public GradientDrawable pressedDrawable = new GradientDrawable();
    public int strokeColor;
    public int strokePressColor;
    public int strokeWidth;
    public int textPressColor;
    public View view;

    public ColorDelegate(View view2, Context context2, AttributeSet attributeSet) {
        this.view = view2;
        this.context = context2;
        // Each index given to the getters below is a position in this array, e.g. 12 is
        // rt_strokeWidth, so the array and the indices must change together.
        TypedArray obtainStyledAttributes = context2.obtainStyledAttributes(attributeSet, new int[]{R.attr.rt_backgroundColor, R.attr.rt_backgroundPressColor, R.attr.rt_cornerRadius, R.attr.rt_cornerRadius_BL, R.attr.rt_cornerRadius_BR, R.attr.rt_cornerRadius_TL, R.attr.rt_cornerRadius_TR, R.attr.rt_isRadiusHalfHeight, R.attr.rt_isRippleEnable, R.attr.rt_isWidthHeightEqual, R.attr.rt_strokeColor, R.attr.rt_strokePressColor, R.attr.rt_strokeWidth, R.attr.rt_textPressColor});
        this.backgroundColor = obtainStyledAttributes.getColor(0, 0);
        // Integer.MAX_VALUE is the unset marker for the three press colors; updateBackground tests
        // for it.
        this.backgroundPressColor = obtainStyledAttributes.getColor(1, Integer.MAX_VALUE);
        this.cornerRadius = obtainStyledAttributes.getDimensionPixelSize(2, 0);
        this.strokeWidth = obtainStyledAttributes.getDimensionPixelSize(12, 0);
        this.strokeColor = obtainStyledAttributes.getColor(10, 0);
        this.strokePressColor = obtainStyledAttributes.getColor(11, Integer.MAX_VALUE);
        this.textPressColor = obtainStyledAttributes.getColor(13, Integer.MAX_VALUE);
        this.isRadiusHalfHeight = obtainStyledAttributes.getBoolean(7, false);
        this.isWidthHeightEqual = obtainStyledAttributes.getBoolean(9, false);
        this.cornerRadiusTL = obtainStyledAttributes.getDimensionPixelSize(5, 0);
        this.cornerRadiusTR = obtainStyledAttributes.getDimensionPixelSize(6, 0);
        this.cornerRadiusBL = obtainStyledAttributes.getDimensionPixelSize(3, 0);
        this.cornerRadiusBR = obtainStyledAttributes.getDimensionPixelSize(4, 0);
        // Ripple stays on unless the XML turns it off.
        this.isRippleEnable = obtainStyledAttributes.getBoolean(8, true);
        // The TypedArray must be recycled after reading; every value is already held in a field.
        obtainStyledAttributes.recycle();
    }

    public void setCornerRadius(int i) {
        // Converts dp to pixels rounded to nearest: 8 at density 2.625 gives 21.0 plus 0.5, cast
        // to 21. This radius applies only when no single corner radius is positive.
        this.cornerRadius = (int) ((((float) i) * this.context.getResources().getDisplayMetrics().density) + 0.5f);
        updateBackground();
    }

    public void updateBackground() {
        StateListDrawable stateListDrawable = new StateListDrawable();

        if (!this.isRippleEnable) {
            GradientDrawable gradientDrawable = this.normalDrawable;
            int i = this.backgroundColor;
            int i2 = this.strokeColor;
            applyCorners(gradientDrawable, i, i2);
            // A negative attribute means not pressed, so this entry matches every non-pressed
            // state.
            stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, this.normalDrawable);

            // A pressed shape is added only when at least one press color is set; the other falls
            // back to its normal color, so a set press fill with no press stroke keeps the normal
            // stroke.
            if (!(this.backgroundPressColor == Integer.MAX_VALUE && this.strokePressColor == Integer.MAX_VALUE)) {
                GradientDrawable pressedBackground = this.pressedDrawable;
                int i3 = this.backgroundPressColor;
                if (i3 == Integer.MAX_VALUE) {
                    i3 = this.backgroundColor;
                }
                int i4 = this.strokePressColor;
                if (i4 == Integer.MAX_VALUE) {
                    i4 = this.strokeColor;
                }
                applyCorners(pressedBackground, i3, i4);
                stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, this.pressedDrawable);
            }
            this.view.setBackground(stateListDrawable);
        } else {
            GradientDrawable normalBackground = this.normalDrawable;
            int i5 = this.backgroundColor;
            int i6 = this.strokeColor;
            applyCorners(normalBackground, i5, i6);
            int pressColor = this.backgroundPressColor;
            // pressed, focused and activated states use the press color
            RippleDrawable rippleDrawable = new RippleDrawable(new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{android.R.attr.state_focused}, new int[]{android.R.attr.state_activated}, new int[0]}, new int[]{pressColor, pressColor, pressColor, this.backgroundColor}), this.normalDrawable, null);
            this.view.setBackground(rippleDrawable);
        }

        View view2 = this.view;
        // Only TextViews get a pressed text color, and only when one was set. The non-pressed
        // color is the text's default color as read at this call.
        if ((view2 instanceof TextView) && this.textPressColor != Integer.MAX_VALUE) {
            TextView textView = (TextView) view2;
            textView.setTextColor(new ColorStateList(new int[][]{new int[]{-android.R.attr.state_pressed}, new int[]{android.R.attr.state_pressed}}, new int[]{((TextView) this.view).getTextColors().getDefaultColor(), this.textPressColor}));
        }
    }

    public final void applyCorners(GradientDrawable gradientDrawable, int fillColor, int outlineColor) {
        gradientDrawable.setColor(fillColor);
        int i = this.cornerRadiusTL;
        // Per-corner radii take over when any corner value is positive, with a corner left at 0
        // staying square; otherwise the single cornerRadius applies to all four.
        if (i > 0 || this.cornerRadiusTR > 0 || this.cornerRadiusBR > 0 || this.cornerRadiusBL > 0) {
            float[] fArr = this.cornerRadii;
            float f = (float) i;
            fArr[1] = f;
            fArr[0] = f;
            float f2 = (float) this.cornerRadiusTR;
            fArr[3] = f2;
            fArr[2] = f2;
            float f3 = (float) this.cornerRadiusBR;
            fArr[5] = f3;
            fArr[4] = f3;
            float f4 = (float) this.cornerRadiusBL;
            fArr[7] = f4;
            fArr[6] = f4;
            gradientDrawable.setCornerRadii(fArr);
        } else {
            gradientDrawable.setCornerRadius((float) this.cornerRadius);
        }
        // The outline color is the press stroke for the pressed shape and the normal stroke
        // otherwise.
        gradientDrawable.setStroke(this.strokeWidth, outlineColor);
    }
}
