// Stand-in for Google Mobile Ads 19 (com.google.android.gms.ads): an ad network with nothing to
// fill. Requests fail with ERROR_CODE_NO_FILL on the main thread, nothing is shown.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }
}
