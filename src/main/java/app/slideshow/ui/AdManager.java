/*
 * Loads and shows ads for one Activity across several ad SDKs. The network is picked from values
 * in the "AdsNetworkAPI" SharedPreferences file and from AdPrefs, and ad work is skipped when
 * ProVersionStore reports the pro version. Banners are built inside a caller-supplied
 * LinearLayout; when one network fails, it clears the layout and loads another: Admob goes to a
 * configured second network, Appnext goes to StartApp, and StartApp goes to a local banner made
 * from a random TrackRegistry entry. Interstitials are tied to navigation: showInterstitial either
 * shows a preloaded ad and starts the target Activity when it closes, or starts it at once, and
 * the static adCounter spaces out StartApp and local full-screen ads. loadAdmobInterstitial or
 * loadAppnextInterstitial must run before showInterstitial, otherwise the fallback paths are
 * taken.
 */
package app.slideshow.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;


import com.app.videomaker.photomusic.MainAdsFullScreenApi;
import com.app.videomaker.photomusic.R;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.banners.BaseBannerView;
import com.appnext.base.Appnext;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.bannerstandard.BannerStandard;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;
import java.util.Random;

public class AdManager {
    /**
     * The Activity given at construction. It supplies the preferences, the pro and network checks,
     * the SDK contexts and the context for StartAppAd.showAd, while navigation uses the
     * currentActivity passed to each show method.
     */
    public Activity activity;
    /**
     * Null until loadAdmobInterstitial runs, and replaced by a fresh instance on each call;
     * showInterstitial only shows it once isLoaded reports true.
     */
    public InterstitialAd admobInterstitial;
    /**
     * Set by loadAppnextInterstitial; showAppnextInterstitial falls back to the local interstitial
     * when this is null or not yet loaded.
     */
    public Interstitial appnextInterstitial;
    // Counts screen transitions between two full screen ads
    public static int adCounter = 0;
    /**
     * Only loadAdmobBanner assigns this, so pauseBanner, resumeBanner and destroyBanner act on the
     * last Admob banner and never on StartApp, Appnext or local banners.
     */
    public AdView bannerAdView;
    /**
     * Loaded by loadRewardedVideo; nothing in this class shows it.
     */
    public RewardedVideoAd rewardedVideoAd;

    public AdManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only starts loading a rewarded video for later display; an exception during setup is printed
     * rather than thrown.
     */
    public void loadRewardedVideo() {
        try {
            if (!ProVersionStore.isProVersion(activity)) {
                rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
                SharedPreferences settings = activity.getSharedPreferences("AdsNetworkAPI", Context.MODE_PRIVATE);
                // The ad unit id comes from the "reword" key; if that key was never stored, the
                // empty default is passed to the SDK.
                rewardedVideoAd.loadAd(settings.getString("reword", ""), new AdRequest.Builder().build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

      /**
       * Fills adContainer with a banner from the network named in the "NetworkBanner" preference.
       * This happens only for non-pro users with a network connection and ads enabled; otherwise
       * the container is left untouched.
       */
      public void loadBanner(LinearLayout adContainer) {
        try {
            if (!ProVersionStore.isProVersion(activity) && MessageHelper.isNetworkAvailable(activity) && AdPrefs.getShowAds(activity)) {
                SharedPreferences settings = activity.getSharedPreferences("AdsNetworkAPI", Context.MODE_PRIVATE);
                String networkBanner = settings.getString("NetworkBanner", "");
                // Matching ignores case, so "admob" or "ADMOB" choose Admob; "Unity", "Local", an
                // empty value and any unknown name all end in the local banner.
                if (networkBanner.equalsIgnoreCase("Admob")) {
                    loadAdmobBanner(adContainer);
                } else if (networkBanner.equalsIgnoreCase("Startapp")) {
                    loadStartAppBanner(adContainer);
                } else if (networkBanner.equalsIgnoreCase("Appnext")) {
                    loadAppnextBanner(adContainer);
                } else if (networkBanner.equalsIgnoreCase("Unity")) {
                    loadLocalBanner(adContainer);
                } else if (networkBanner.equalsIgnoreCase("Local")) {
                    loadLocalBanner(adContainer);
                } else {
                    loadLocalBanner(adContainer);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the Activity's pause to the Admob banner; resumeBanner and destroyBanner do the
     * same for their callbacks, and all three do nothing while no Admob banner exists.
     */
    public void pauseBanner() {
        try {
            if (!ProVersionStore.isProVersion(activity) && AdPrefs.getShowAds(activity) && bannerAdView != null) {
                bannerAdView.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same guards as pauseBanner; a null bannerAdView makes this a no-op.
     */
    public void resumeBanner() {
        try {
            if (!ProVersionStore.isProVersion(activity) && AdPrefs.getShowAds(activity) && bannerAdView != null) {
                bannerAdView.resume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Releases the Admob banner under the same guards as pauseBanner.
     */
    public void destroyBanner() {
        try {
            if (!ProVersionStore.isProVersion(activity) && AdPrefs.getShowAds(activity) && bannerAdView != null) {
                bannerAdView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds an Admob smart banner inside a wrapper in bannerTemp. If it fails to load, it is
     * replaced by the banner network chosen by the "net2Banner" preference.
     */
    public final void loadAdmobBanner(final LinearLayout bannerTemp) {
        try {
            if (!ProVersionStore.isProVersion(activity)) {
                AdSize adSize = AdSize.SMART_BANNER;
                int height = adSize.getHeightInPixels(activity);
                // Clearing first means repeated calls replace the previous banner instead of
                // stacking banners in the container.
                bannerTemp.removeAllViews();
                LinearLayout bannerWrap = new LinearLayout(activity);
                // The wrapper spans the full width and is 4 px taller than the smart banner's
                // pixel height on this screen; for example, a 150 px banner gives a 154 px
                // wrapper.
                LinearLayout.LayoutParams wrapParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height + 4);
                bannerWrap.setLayoutParams(wrapParam);
                bannerWrap.setGravity(17);
                bannerTemp.addView(bannerWrap);
                bannerAdView = new AdView(activity);
                SharedPreferences settings = activity.getSharedPreferences("AdsNetworkAPI", Context.MODE_PRIVATE);
                // The unit id comes from the "banner" key, with an empty default when the key is
                // missing.
                bannerAdView.setAdUnitId(settings.getString("banner", ""));
                bannerAdView.setAdSize(adSize);
                LinearLayout.LayoutParams adviewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                bannerAdView.setLayoutParams(adviewParams);
                bannerWrap.addView(bannerAdView);
                String idTest = "05DA5D4FED093D97A05ACD00032F2180";
                // The request registers one device id as a test device, so that device receives
                // test ads while other devices get normal requests.
                AdRequest adRequest = new AdRequest.Builder().addTestDevice(idTest).build();

                bannerAdView.loadAd(adRequest);
                bannerAdView.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                    }

                    // Only this callback does work. The fallback network loads into the same
                    // bannerTemp, and its own failure handler can chain further: an Appnext error
                    // leads to StartApp, then to the local banner.
                    public void onAdFailedToLoad(int i) {
                        SharedPreferences settings = activity.getSharedPreferences("AdsNetworkAPI", Context.MODE_PRIVATE);

                        // Fall back to the configured second banner network
                        switch(settings.getInt("net2Banner", 0)) {
                            case 1:
                                loadAppnextBanner(bannerTemp);
                                break;
                            case 2:
                                loadStartAppBanner(bannerTemp);
                                break;
                            case 3:
                                loadLocalBanner(bannerTemp);
                                break;
                            // An unset "net2Banner" reads as 0 and lands here, so Appnext is the
                            // default second network; values above 3 do the same.
                            default:
                                loadAppnextBanner(bannerTemp);
                        }

                    }

                    public void onAdOpened() {
                    }

                    public void onAdLeftApplication() {
                    }

                    public void onAdClosed() {
                    }

                    public void onAdClicked() {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a StartApp banner at its own wrapped size. When it fails to receive an ad, it swaps in
     * the local banner, which ends the fallback chain.
     */
    public final void loadStartAppBanner(final LinearLayout bannerTemp) {
        try {
            if (!ProVersionStore.isProVersion(activity)) {
                BannerStandard banner = new Banner(activity);
                LinearLayout.LayoutParams bannerParameters = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                bannerTemp.removeAllViews();
                bannerTemp.addView(banner, bannerParameters);
                banner.setBannerListener(new com.startapp.android.publish.ads.banner.BannerListener() {
                    public void onReceiveAd(View view) {
                    }

                    public void onFailedToReceiveAd(View view) {
                        // The failed banner is removed before the local one is built; if
                        // TrackRegistry.tracks is empty, the local banner adds nothing and the
                        // container stays empty.
                        bannerTemp.removeAllViews();
                        loadLocalBanner(bannerTemp);
                    }

                    public void onClick(View view) {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads an Appnext banner using the "id_appnext" placement; unlike the other loaders it has no
     * try/catch, so exceptions reach the caller.
     */
    public final void loadAppnextBanner(final LinearLayout bannerTemp) {
        if (!ProVersionStore.isProVersion(activity)) {
            BaseBannerView bannerView = new BannerView(activity);
            bannerTemp.removeAllViews();
            bannerTemp.addView(bannerView);
            SharedPreferences settings = activity.getSharedPreferences("AdsNetworkAPI", Context.MODE_PRIVATE);
            // The same "id_appnext" key also supplies the Appnext interstitial placement in
            // loadAppnextInterstitial.
            bannerView.setPlacementId(settings.getString("id_appnext", ""));
            bannerView.setBannerSize(BannerSize.BANNER);
            BannerAdRequest request = new BannerAdRequest();
            request.setCategories("category1, category2").setPostback("Postback string");
            bannerView.loadAd(request);
            bannerView.setBannerListener(new BannerListener() {
                public void onAdClicked() {
                    super.onAdClicked();
                }

                public void adImpression() {
                    super.adImpression();
                }

                public void onAdLoaded(String bannerId, AppnextAdCreativeType appnextAdCreativeType) {
                    super.onAdLoaded(bannerId, appnextAdCreativeType);
                }

                // An Appnext error moves on to StartApp, whose own failure handler falls back to
                // the local banner.
                public void onError(AppnextError appnextError) {
                    super.onError(appnextError);
                    bannerTemp.removeAllViews();
                    loadStartAppBanner(bannerTemp);
                }
            });
        }
    }

    /**
     * Builds a house banner from a random TrackRegistry entry: an image, a text column and a
     * call-to-action label side by side. A tap on the container is reported through
     * AdLinkReporter.
     */
    public final void loadLocalBanner(final LinearLayout bannerTemp) {
        try {
            if (!ProVersionStore.isProVersion(activity)) {
                TextInfo textInfo = null;

                // With no tracks nothing is built and bannerTemp is not cleared, so whatever it
                // already holds stays visible.
                if (TrackRegistry.tracks.size() > 0) {
                    int minimum = 0;
                    int maximum = TrackRegistry.tracks.size() - 1;
                    // Picks a uniform index in 0..size-1; with 5 tracks, maximum is 4, so
                    // nextInt(5) yields 0 to 4.
                    int result = (new Random()).nextInt((maximum - minimum) + 1) + minimum;
                    textInfo = TrackRegistry.tracks.get(result);
                    final TextInfo info = textInfo;
                    AdSize adSize = AdSize.SMART_BANNER;
                    int height = adSize.getHeightInPixels(activity);
                    LinearLayout bannerWrapParent = new LinearLayout(activity);
                    bannerWrapParent.removeAllViews();
                    bannerWrapParent.setGravity(17);
                    // The row's height equals the smart banner height in pixels; the 10 weight
                    // applies within bannerTemp.
                    bannerWrapParent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height, 10.0F));
                    bannerTemp.removeAllViews();
                    bannerTemp.addView(bannerWrapParent);
                    RelativeLayout mediaWrapParent = new RelativeLayout(activity);
                    // The three children use width 0 with weights 2, 5.5 and 2.5, which add up to
                    // 10. So the image, the text and the button take 20%, 55% and 25% of the row
                    // width.
                    mediaWrapParent.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2.0F));
                    bannerWrapParent.addView(mediaWrapParent);
                    ImageView mediaWrap = new ImageView(activity);
                    mediaWrap.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    mediaWrapParent.addView(mediaWrap);
                    String thumbImg = info.album;
                    // Picasso loads the image from the album field asynchronously; passing a null
                    // callback means load errors are not reported here.
                    Picasso.get().load(info.album).into(mediaWrap, null);
                    RelativeLayout.LayoutParams txtTypeParam = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    txtTypeParam.addRule(12);
                    txtTypeParam.addRule(9);
                    TextView txtType = new TextView(activity);
                    txtType.setLayoutParams(txtTypeParam);
                    txtType.setText("ads");
                    txtType.setBackgroundColor(-14145240);
                    txtType.setTypeface((Typeface)null, 2);
                    txtType.setTextColor(-985606);
                    txtType.setMaxLines(1);
                    mediaWrapParent.addView(txtType);
                    // Only the small "ads" label over the image reacts with this toast; the rest
                    // of the banner uses the container's click handler.
                    txtType.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Toast.makeText(activity, "Ads by Application Deverloper!", Toast.LENGTH_SHORT).show();
                        }
                    });
                    LinearLayout contentWrap = new LinearLayout(activity);
                    contentWrap.setGravity(19);
                    contentWrap.removeAllViews();
                    contentWrap.setOrientation(1);
                    contentWrap.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 5.5F));
                    bannerWrapParent.addView(contentWrap);
                    TextView txtTitle = new TextView(activity);
                    // The genre field is shown as the bold headline and the path field as the
                    // second line, each capped to one line.
                    txtTitle.setText(info.genre);
                    txtTitle.setTypeface((Typeface)null, 1);
                    txtTitle.setTextColor(Color.BLACK);
                    txtTitle.setMaxLines(1);
                    contentWrap.addView(txtTitle);
                    TextView txtTag = new TextView(activity);
                    txtTag.setText(info.path);
                    txtTag.setTypeface((Typeface)null, 0);
                    txtTag.setTextColor(-8748931);
                    txtTag.setMaxLines(1);
                    contentWrap.addView(txtTag);
                    TextView txtLink = new TextView(activity);
                    txtLink.setGravity(17);
                    txtLink.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2.5F));
                    bannerWrapParent.addView(txtLink);
                    txtLink.setPadding(0, 15, 0, 15);
                    txtLink.setText("Install Now!");
                    txtLink.setTypeface((Typeface)null, 1);
                    txtLink.setTextColor(Color.WHITE);
                    txtLink.setBackgroundColor(-16389264);
                    // The click target is the whole container rather than the button. Any tap on
                    // the banner calls openAndReport with the track's title and artist and the
                    // "Banner" label.
                    bannerTemp.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            AdLinkReporter.openAndReport(activity, info.title, info.artist, "Banner");
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Preloads an Admob interstitial only when the interstitial network preference is "Admob" (in
     * any case) and ads are on for a non-pro user, so showInterstitial can check isLoaded later.
     */
    public final void loadAdmobInterstitial() {
        try {
            if (!ProVersionStore.isProVersion(activity) && AdPrefs.getShowAds(activity) && AdPrefs.getNetworkInterstitial(activity).equalsIgnoreCase("Admob")) {
                String device = "05DA5D4FED093D97A05ACD00032F2180";
                AdRequest adRequest = new AdRequest.Builder().addTestDevice(device).build();

                // Each call builds a new InterstitialAd, replacing the earlier instance along with
                // any ad it had loaded.
                admobInterstitial = new InterstitialAd(this.activity);
                SharedPreferences settings = activity.getSharedPreferences("AdsNetworkAPI", Context.MODE_PRIVATE);
                // The unit id comes from the "interalinapp" key.
                admobInterstitial.setAdUnitId(settings.getString("interalinapp", ""));
                admobInterstitial.loadAd(adRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Preloads interstitials for both networks: first the Admob one under loadAdmobInterstitial's
     * own checks, then an Appnext one with the "id_appnext" placement.
     */
    public void loadAppnextInterstitial() {
        try {
            this.loadAdmobInterstitial();
            // The Appnext SDK is initialised before the Interstitial is created and asked to load.
            Appnext.init(this.activity);
            SharedPreferences settings = activity.getSharedPreferences("AdsNetworkAPI", Context.MODE_PRIVATE);
            appnextInterstitial = new Interstitial(activity, settings.getString("id_appnext", ""));
            this.appnextInterstitial.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests an Admob native ad for a layout already present in the given Activity. The pro and
     * ads-enabled checks use this manager's activity, while the view lookups and the loader use
     * the parameter.
     */
    public void loadAdmobNative(Activity activity, View adContainer) {
        if (!ProVersionStore.isProVersion(this.activity) && AdPrefs.getShowAds(this.activity)) {
            try {
                // Both views must be in the Activity's current layout; a missing native_ad_view
                // leaves adView null, the next line throws, and the catch block prints the error.
                final ViewGroup nativeAdcontainer = activity.findViewById(R.id.admob_native_container);
                final UnifiedNativeAdView adView = activity.findViewById(R.id.native_ad_view);
                MediaView mediaView = adView.findViewById(R.id.media_view);
                // Registering the child views tells the SDK which view shows each asset.
                // populateNativeAd casts them later, so primary, secondary, cta and tertiary must
                // be TextViews and icon must be an ImageView.
                adView.setMediaView(mediaView);
                adView.setHeadlineView(adView.findViewById(R.id.primary));
                adView.setBodyView(adView.findViewById(R.id.secondary));
                adView.setCallToActionView(adView.findViewById(R.id.cta));
                adView.setIconView(adView.findViewById(R.id.icon));
                adView.setAdvertiserView(adView.findViewById(R.id.tertiary));
                // The native unit id comes from AdPrefs.getAdmobNativeId, and the loaded ad is
                // handed to NativeAdLoadedListener together with the ad view and its container.
                AdLoader.Builder builder = (new AdLoader.Builder(activity, AdPrefs.getAdmobNativeId(activity))).forUnifiedNativeAd(new NativeAdLoadedListener(this, adView, nativeAdcontainer, null));
                builder.withAdListener(new AdListener() {
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            });

                AdLoader adLoader = builder.build();
                AdRequest.Builder builder1 = new AdRequest.Builder();
                AdRequest adRequest = builder1.build();
                adLoader.loadAd(adRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Works like loadAdmobNative, but the views are looked up in the dialog's content, so the
     * dialog must already have its layout set.
     */
    public void loadAdmobNativeInDialog(Activity activity, View adContainer, Dialog dialog) {
        try {
            if (!ProVersionStore.isProVersion(this.activity) && AdPrefs.getShowAds(this.activity)) {
                final ViewGroup nativeAdcontainer = dialog.findViewById(R.id.admob_native_container);
                final UnifiedNativeAdView adView = dialog.findViewById(R.id.native_ad_view);
                MediaView mediaView = adView.findViewById(R.id.media_view);
                adView.setMediaView(mediaView);
                adView.setHeadlineView(adView.findViewById(R.id.primary));
                adView.setBodyView(adView.findViewById(R.id.secondary));
                adView.setCallToActionView(adView.findViewById(R.id.cta));
                adView.setIconView(adView.findViewById(R.id.icon));
                adView.setAdvertiserView(adView.findViewById(R.id.tertiary));
                AdLoader.Builder builder = (new AdLoader.Builder(activity, AdPrefs.getAdmobNativeId(activity))).forUnifiedNativeAd(new NativeAdLoadedListener(this, adView, nativeAdcontainer, null));
                builder.withAdListener(new AdListener() {
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            });

                AdLoader adLoader = builder.build();
                AdRequest.Builder builder1 = new AdRequest.Builder();
                AdRequest adRequest = builder1.build();
                adLoader.loadAd(adRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Navigates from currentActivity to cls with intentExtras, possibly showing an interstitial
     * first. Non-pro users with a connection and ads enabled go through the network choice;
     * everyone else goes straight to the next screen.
     */
    public void showInterstitial(final Activity currentActivity, final Class cls, final ArrayList<IntentExtra> intentExtras) {
        if (!ProVersionStore.isProVersion(activity) && MessageHelper.isNetworkAvailable(activity) && AdPrefs.getShowAds(activity)) {
            AdPrefs.getNetworkInterstitial(activity);
            if (AdPrefs.getNetworkInterstitial(activity).equalsIgnoreCase("Admob")) {

                // Admob is shown only if an ad was preloaded and has finished loading; otherwise
                // the second network from getNet2Interstitial is used.
                if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                    admobInterstitial.show();
                    // Navigation waits for this listener: the next Activity starts from
                    // onAdClosed, not right after show.
                    admobInterstitial.setAdListener(new AdListener() {

                        public void onAdLoaded() {

                        }

                        public void onAdOpened() {

                        }

                        public void onAdClosed() {
                            startNextActivity(currentActivity, cls, intentExtras);
                        }

                        public void onAdLeftApplication() {

                        }

                        // A failure reported on this listener moves to the second interstitial
                        // network, with the same cases as the branch below.
                        public void onAdFailedToLoad(int i) {
                            int s = AdPrefs.getNet2Interstitial(activity);
                            switch(s) {
                                case 1:
                                    showAppnextInterstitial(currentActivity, cls, intentExtras);

                                    break;
                                case 2:

                                    int showAd_onClose = AdPrefs.getSoloDuocShowAds(activity);
                                    startNextActivity(currentActivity, cls, intentExtras);
                                    // adCounter spaces out StartApp ads. With a threshold of 2 and
                                    // adCounter at 0, the first two calls raise it to 1 and 2, and
                                    // the third resets it to 0 and shows an ad, giving one ad per
                                    // three navigations; a threshold of 0 shows an ad every time.
                                    if (adCounter >= AdPrefs.getSoloDuocShowAds(activity)) {
                                        adCounter = 0;
                                        StartAppAd.showAd(activity);
                                    } else {
                                        ++adCounter;
                                    }
                                    break;
                                case 3:
                                    startNextActivity(currentActivity, cls, intentExtras);
                                    break;
                                default:
                                    showAppnextInterstitial(currentActivity, cls, intentExtras);
                            }

                        }
                    });
                } else {
                    // 1 or any value other than 2 and 3, including an unset 0, goes to Appnext; 2
                    // uses StartApp with adCounter spacing; 3 only navigates.
                    int h = AdPrefs.getNet2Interstitial(activity);
                    switch(h) {
                        case 1:
                            showAppnextInterstitial(currentActivity, cls, intentExtras);
                            break;
                        case 2:
                            int get_showAd_onclose = AdPrefs.getSoloDuocShowAds(activity);
                            startNextActivity(currentActivity, cls, intentExtras);
                            if (adCounter >= AdPrefs.getSoloDuocShowAds(activity)) {
                                adCounter = 0;
                                StartAppAd.showAd(activity);
                            } else {
                                ++adCounter;
                            }
                            break;
                        case 3:
                            startNextActivity(currentActivity, cls, intentExtras);
                            break;
                        default:
                            showAppnextInterstitial(currentActivity, cls, intentExtras);
                    }
                }
            } else if (AdPrefs.getNetworkInterstitial(activity).equalsIgnoreCase("appnext")) {
                // "appnext" also matches case-insensitively; this path relies on
                // loadAppnextInterstitial having run, otherwise it ends in the local interstitial.
                showAppnextInterstitial(currentActivity, cls, intentExtras);
            } else if (AdPrefs.getNetworkInterstitial(activity).equalsIgnoreCase("Startapp")) {
                int showAd_onClose = AdPrefs.getSoloDuocShowAds(activity);
                // Navigation is started before StartAppAd.showAd is called, so moving on never
                // waits for the StartApp ad.
                startNextActivity(currentActivity, cls, intentExtras);
                if (adCounter >= AdPrefs.getSoloDuocShowAds(activity)) {
                    adCounter = 0;
                    StartAppAd.showAd(activity);
                } else {
                    ++adCounter;
                }
            } else if (AdPrefs.getNetworkInterstitial(activity).equalsIgnoreCase("Unity")) {
                // "Unity" and any unknown network name show no ad here and just navigate.
                startNextActivity(currentActivity, cls, intentExtras);
            } else if (AdPrefs.getNetworkInterstitial(activity).equalsIgnoreCase("Local")) {
                // "Local" goes through showLocalInterstitial, which applies adCounter and the
                // local-ad flags.
                showLocalInterstitial(currentActivity, cls, intentExtras);
            } else {
                startNextActivity(currentActivity, cls, intentExtras);
            }

        } else {
            startNextActivity(currentActivity, cls, intentExtras);
        }
    }

    /**
     * Shows the preloaded Appnext interstitial and navigates when it closes. A missing, unloaded
     * or failing ad hands off to showLocalInterstitial, which then owns the navigation.
     */
    public final void showAppnextInterstitial(final Activity currentActivity, final Class cls, final ArrayList<IntentExtra> intentExtras) {
        boolean b = ProVersionStore.isProVersion(activity);
        if (!b) {
            if (appnextInterstitial != null) {
                if (appnextInterstitial.isAdLoaded()) {
                    appnextInterstitial.showAd();
                    // The callbacks are attached right after showAd; only the close and error
                    // callbacks do any work.
                    appnextInterstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                        public void adLoaded(String s, AppnextAdCreativeType appnextAdCreativeType) {
                        }
                    });
                    appnextInterstitial.setOnAdOpenedCallback(new OnAdOpened() {
                        public void adOpened() {
                        }
                    });
                    appnextInterstitial.setOnAdClickedCallback(new OnAdClicked() {
                        public void adClicked() {
                        }
                    });
                    appnextInterstitial.setOnAdClosedCallback(new OnAdClosed() {
                        public void onAdClosed() {
                            startNextActivity(currentActivity, cls, intentExtras);
                        }
                    });
                    appnextInterstitial.setOnAdErrorCallback(new OnAdError() {
                        public void adError(String s) {
                            showLocalInterstitial(currentActivity, cls, intentExtras);
                        }
                    });
                } else {
                    showLocalInterstitial(currentActivity, cls, intentExtras);
                }
            } else {
                showLocalInterstitial(currentActivity, cls, intentExtras);
            }
        } else {
            // Pro users skip the ad but still advance adCounter before navigating.
            ++adCounter;
            startNextActivity(currentActivity, cls, intentExtras);
        }
    }

    /**
     * Chooses between the local full-screen ad, a StartApp ad and plain navigation, based on two
     * local-ad flags, the track list and adCounter.
     */
    public final void showLocalInterstitial(final Activity currentActivity, final Class cls, final ArrayList<IntentExtra> intentExtras) {
        boolean isProVersion = ProVersionStore.isProVersion(activity);
        if (!isProVersion) {
            // Each handled case ends with break localAd, which jumps past the StartApp fallback at
            // the end of the block, so navigation is started once.
            localAd: {
                // Both flags are read from the same "AdsNetworkAPI" file used elsewhere; a missing
                // key reads as 0 and disables the local ad.
                int s = activity.getSharedPreferences("AdsNetworkAPI", 0).getInt("isShowAdsLocal", 0);
                if (s == 1) {
                    s = activity.getSharedPreferences("AdsNetworkAPI", 0).getInt("IsShowAdsLocalInteral", 0);
                    if (s == 1) {
                        // The local full-screen ad needs at least one track; with both flags on
                        // but an empty list, the StartApp path just below is used instead.
                        if (TrackRegistry.tracks.size() > 0) {
                            int showAd_onClose = AdPrefs.getSoloDuocShowAds(activity);
                            // When the threshold is reached, the counter resets and this method
                            // does not start cls itself; below the threshold it counts up and
                            // navigates directly.
                            if (adCounter >= AdPrefs.getSoloDuocShowAds(activity)) {
                                adCounter = 0;
                                // The full screen ad screen opens the next screen when it closes
                                MainAdsFullScreenApi.fullScreenClass = cls;
                                // The target class and extras pass through static fields on
                                // MainAdsFullScreenApi, so they are set before that screen starts;
                                // a second call in between would overwrite them.
                                MainAdsFullScreenApi.activityExtras = intentExtras;
                                Intent intent2 = new Intent(currentActivity, MainAdsFullScreenApi.class);
                                activity.startActivity(intent2);
                            } else {
                                ++adCounter;
                                startNextActivity(currentActivity, cls, intentExtras);
                            }
                            break localAd;
                        }

                        startNextActivity(currentActivity, cls, intentExtras);
                        if (adCounter >= AdPrefs.getSoloDuocShowAds(activity)) {
                            adCounter = 0;
                            StartAppAd.showAd(activity);
                        } else {
                            ++adCounter;
                        }
                        break localAd;
                    }
                }

                // Reached when either flag is not 1: navigation starts, then StartApp is shown
                // under the same adCounter spacing.
                int showAd_onClose = AdPrefs.getSoloDuocShowAds(activity);
                startNextActivity(currentActivity, cls, intentExtras);
                if (adCounter >= AdPrefs.getSoloDuocShowAds(activity)) {
                    adCounter = 0;
                    StartAppAd.showAd(activity);
                } else {
                    ++adCounter;
                }
            }
        } else {
            // As in showAppnextInterstitial, pro users still advance adCounter and navigate
            // without an ad.
            ++adCounter;
            startNextActivity(currentActivity, cls, intentExtras);
        }

    }

    /**
     * Starts cls from currentActivity with each IntentExtra's key and value added in list order,
     * so a later entry with the same key overwrites an earlier one.
     */
    public final void startNextActivity(Activity currentActivity, Class cls, ArrayList<IntentExtra> intentExtras) {
        Intent intent = new Intent(currentActivity, cls);

        // A null list means no extras, which has the same effect as an empty list.
        if (intentExtras != null ) {
            for (int i = 0; i < intentExtras.size(); ++i) {
                intent.putExtra(intentExtras.get(i).key, intentExtras.get(i).value);
            }
        }

        currentActivity.startActivity(intent);
    }

    /**
     * Copies the headline, body, call-to-action, icon and advertiser from nativeAd into the views
     * that the native loaders registered on adView, then attaches the ad.
     */
    public final void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        ((TextView)adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView)adView.getBodyView()).setText(nativeAd.getBody());
        ((TextView)adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        NativeAd.Image icon = nativeAd.getIcon();
        // INVISIBLE keeps the icon's space in the layout, so the rest of the ad does not shift
        // when the ad has no icon.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView)adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView)adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // setNativeAd comes after the views are filled, registering the ad with this view once its
        // assets are in place.
        adView.setNativeAd(nativeAd);
    }
}
