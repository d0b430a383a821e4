// Stand-in for the app maker's reward-video ad SDK (com.android.vy, not served): no ads, no rewards.
package com.android.vy;

import android.app.Activity;

/**
 * Reward-video ad of the stand-in SDK: there is no ad server, so it shows nothing and never tells
 * its listener of a reward.
 */
public class RewardVideo extends AbstractRewardVideo {
    public RewardVideo(Activity activity, boolean preload, XmbRewardVideoADListener listener) {
    }

    @Override
    public void showAd() {
    }
}
