/*
 * Shows a native ad once it loads. populateNativeAd fills the prepared UnifiedNativeAdView, then
 * the container and the view two levels above it become visible, and the placeholder is hidden if
 * one was given. The four references are fixed at construction, so one listener serves one ad
 * slot.
 */
package app.slideshow.ui;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public final class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final AdManager adHolder;
    public final UnifiedNativeAdView adView;
    public final ViewGroup container;
    public final View placeholder;

    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        final AdManager adHolder = this.adHolder;
        final UnifiedNativeAdView adView = this.adView;
        final ViewGroup container = this.container;
        final View placeholder = this.placeholder;
        adHolder.populateNativeAd(ad, adView);
        container.setVisibility(View.VISIBLE);
        ((View) container.getParent().getParent()).setVisibility(View.VISIBLE);
        if (placeholder != null) placeholder.setVisibility(View.GONE);
    }

    public NativeAdLoadedListener(final AdManager adHolder2, final UnifiedNativeAdView adView2, final ViewGroup container2, final View placeholder2) {
        adHolder = adHolder2;
        adView = adView2;
        container = container2;
        placeholder = placeholder2;
    }
}
