// Stand-in for the Appnext SDK (com.appnext): an ad network with nothing to fill. Nothing is
// shown; loads end in an error callback on the main thread.
package com.appnext.banners;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.appnext.core.AppnextError;

/** An empty view whose loads end in onError(No Ads). */
public class BaseBannerView extends FrameLayout {
    private BannerListener bannerListener;

    public BaseBannerView(Context context) {
        super(context);
    }

    /**
     * The placement id and, below, the banner size are ignored in this stub; the real SDK uses
     * them to choose what to load.
     */
    public void setPlacementId(String placementId) {
    }

    public void setBannerSize(BannerSize size) {
    }

    public void setBannerListener(BannerListener listener) {
        this.bannerListener = listener;
    }

    public void loadAd(BannerAdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (bannerListener != null) {
                    bannerListener.onError(new AppnextError());
                }
            }
        });
    }
}
