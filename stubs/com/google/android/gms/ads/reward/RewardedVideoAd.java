// Stand-in for Google Mobile Ads 19's RewardedVideoAd (com.google.android.gms.ads.reward): an
// ad network with nothing to fill, so no video is shown and nothing is rewarded. Only a test's
// own call to setTestReward makes the next show() play through and reward.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public final class RewardedVideoAd {
    private static RewardItem testReward;
    private RewardedVideoAdListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    /** For tests only: a reward that the next show() grants (null: none). */
    public static void setTestReward(RewardItem reward) {
        testReward = reward;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && testReward == null) {
                    listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public boolean isLoaded() {
        return testReward != null;
    }

    public void show() {
        final RewardItem reward = testReward;
        if (reward == null) {
            return;
        }
        testReward = null;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onRewardedVideoAdOpened();
                listener.onRewardedVideoStarted();
                listener.onRewardedVideoCompleted();
                listener.onRewarded(reward);
                listener.onRewardedVideoAdClosed();
            }
        });
    }
}
