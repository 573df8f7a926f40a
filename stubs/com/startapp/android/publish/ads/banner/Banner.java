// Stand-in for the StartApp SDK (com.startapp.android.publish): an ad network with nothing to
// fill. Nothing is shown; a banner reports onFailedToReceiveAd on the main thread.
package com.startapp.android.publish.ads.banner;

import android.content.Context;

import com.startapp.android.publish.ads.banner.bannerstandard.BannerStandard;

public class Banner extends BannerStandard {
    public Banner(Context context) {
        super(context);
    }
}
