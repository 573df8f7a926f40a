// Stand-in for the StartApp SDK (com.startapp.android.publish): an ad network with nothing to
// fill. Nothing is shown; a banner reports onFailedToReceiveAd on the main thread.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public final class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
    }
}
