// Stand-in for Google Mobile Ads 19 (com.google.android.gms.ads): an ad network with nothing to
// fill. Requests fail with ERROR_CODE_NO_FILL on the main thread, nothing is shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Shows nothing; every request ends in onAdFailedToLoad(ERROR_CODE_NO_FILL). */
public final class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    /**
     * Needs no ad size or unit id, which the SDK's AdView demands before loadAd.
     */
    public void loadAd(AdRequest request) {
        AdRequest.answerNoFill(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(errorCode);
                }
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
