// Stand-in for the Appnext SDK (com.appnext): an ad network with nothing to fill. Nothing is
// shown; loads end in an error callback on the main thread.
package com.appnext.banners;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;

public class BannerListener {
    public void onAdLoaded(String bannerId, AppnextAdCreativeType creativeType) {
    }

    public void onAdClicked() {
    }

    public void adImpression() {
    }

    public void onError(AppnextError error) {
    }
}
