// Stand-in for the StartApp SDK (com.startapp.android.publish): an ad network with nothing to
// fill. Nothing is shown; a banner reports onFailedToReceiveAd on the main thread.
package com.startapp.android.publish.ads.banner;

import android.view.View;

public interface BannerListener {
    void onReceiveAd(View banner);

    void onFailedToReceiveAd(View banner);

    void onClick(View banner);
}
