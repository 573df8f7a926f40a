// Stand-in for the StartApp SDK (com.startapp.android.publish): an ad network with nothing to
// fill. Nothing is shown; a banner reports onFailedToReceiveAd on the main thread.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public static void disableSplash() {
    }

    /** No ad to fill: shows nothing and returns false. */
    public static boolean showAd(Context context) {
        return false;
    }
}
