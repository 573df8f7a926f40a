// Stand-in for the StartApp SDK (com.startapp.android.publish): an ad network with nothing to
// fill. Nothing is shown; a banner reports onFailedToReceiveAd on the main thread.
package com.startapp.android.publish.ads.banner.bannerstandard;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.startapp.android.publish.ads.banner.BannerListener;

/** An empty view; once attached it reports that no ad was received. */
public class BannerStandard extends FrameLayout {
    private BannerListener listener;

    public BannerStandard(Context context) {
        super(context);
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFailedToReceiveAd(BannerStandard.this);
                }
            }
        });
    }
}
