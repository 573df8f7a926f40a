// Stand-in for Google Mobile Ads 19 (com.google.android.gms.ads): an ad network with nothing to
// fill. Requests fail with ERROR_CODE_NO_FILL on the main thread, nothing is shown.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** SMART_BANNER: 32, 50 or 90 dp by screen height, as the SDK documents it. */
    public int getHeightInPixels(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        if (height != -2) {
            return (int) (height * density);
        }
        float heightDp = context.getResources().getDisplayMetrics().heightPixels / density;
        return (int) ((heightDp <= 400 ? 32 : heightDp <= 720 ? 50 : 90) * density);
    }
}
