package app.slideshow.ui;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

public class ResponsiveTextHelper {

    /**
     * Applies a scalable text size and typeface to given TextViews
     * based on screen density and screen width.
     *
     * @param activity  Current activity (used for metrics & assets)
     * @param fontScale Scaling multiplier
     * @param textViews TextViews to apply the scaled text size to
     */
    public static void applyResponsiveTextStyle(Activity activity, float fontScale, TextView... textViews) {
        // Empty varargs changes nothing. Every view gets the same size and font.
        for (TextView tv : textViews) {
            // Bands are checked in order and the first match wins. The result is in raw pixels, so
            // the user's font size setting does not apply.
            float density = activity.getResources().getDisplayMetrics().density;
            float newTextSize = 26f * fontScale; // Default base size

            // Density-based scaling
            if (density < 0.75f) {
                newTextSize = 8f * fontScale;
            } else if (density >= 0.75f && density < 1f) {
                newTextSize = 10f * fontScale;
            } else if (density >= 1f && density < 1.5f) {
                newTextSize = 26f * fontScale;
            } else if (density >= 1.5f && density < 2f) {
                newTextSize = 18f * fontScale;
                // Width overrides need ScreenSize.screenWidth to be set beforehand, and they match
                // exact values only.
                if (ScreenSize.screenWidth == 1600) {
                    newTextSize = 20f * fontScale;
                }
            } else if (density >= 2f && density < 3f) {
                newTextSize = 32f * fontScale;
                // For example, density 2.0 at width 1080 with fontScale 1 gives 38 px. Width 1440
                // matches no override and keeps 32.
                if (ScreenSize.screenWidth == 720 || ScreenSize.screenWidth == 768) {
                    newTextSize = 28f * fontScale;
                }
                if (ScreenSize.screenWidth == 1080) {
                    newTextSize = 38f * fontScale;
                }
                if (ScreenSize.screenWidth == 1200) {
                    newTextSize = 42f * fontScale;
                }
                if (ScreenSize.screenWidth == 1536) {
                    newTextSize = 52f * fontScale;
                }
                if (ScreenSize.screenWidth == 1600) {
                    newTextSize = 62f * fontScale;
                }
            } else if (density >= 3f && density < 3.5f) {
                newTextSize = 42f * fontScale;
            } else if (density >= 3.5f && density < 4f) {
                newTextSize = 52f * fontScale;
            } else if (density >= 4f) {
                newTextSize = 60f * fontScale;
            }

            // Apply the size in pixels
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize);

            // Apply custom typeface
            try {
                // A font load failure is caught, so that view keeps its new size but its previous
                // typeface.
                tv.setTypeface(Typeface.createFromAsset(
                        activity.getAssets(),
                        "fonts/FuturaExtended.ttf"
                ));
            } catch (Exception e) {
            }
        }
    }
}
