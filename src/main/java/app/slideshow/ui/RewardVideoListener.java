/*
 * Rewarded-ad callbacks that write to static flags on VideoEditorActivityVideoTemplate, so their
 * effect reaches any code that reads those flags, not just one activity instance. Only the reward
 * and close events do anything. Load, open, start, leave-application, failure and completion are
 * all ignored, so a failed load changes neither flag nor the button.
 */
package app.slideshow.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.app.videomaker.photomusic.VideoEditorActivityVideoTemplate;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * The template editor's rewarded video: a reward removes the watermark from the next save and
 * hides the "remove watermark" button; closing the ad ends the showing flag.
 */
public class RewardVideoListener implements RewardedVideoAdListener {
    public final AdManager adManager;
    public final LinearLayout removeWatermarkLayout;

    public RewardVideoListener(AdManager adManager, LinearLayout removeWatermarkLayout) {
        this.adManager = adManager;
        this.removeWatermarkLayout = removeWatermarkLayout;
    }

    @Override
    public void onRewarded(RewardItem reward) {
        // The flag is static, so this change is shared by every VideoEditorActivityVideoTemplate
        // instance.
        VideoEditorActivityVideoTemplate.showWatermark = false;
        removeWatermarkLayout.setVisibility(View.GONE);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // This is cleared on close rather than on reward, so it also resets when the user quits
        // the ad early.
        VideoEditorActivityVideoTemplate.rewardAdShowing = false;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }
}
