// Stand-in for the app maker's reward-video ad SDK (com.android.vy, not served): no ads, no rewards.
package com.android.vy;

import java.util.Map;

/**
 * A reward-video ad.
 */
public abstract class AbstractRewardVideo {

    /** Told what became of a reward-video ad. */
    public interface XmbRewardVideoADListener {
        void onReward(Map<String, Object> param);

        void onNotReady();

        void onPoppingError();
    }

    public abstract void showAd();
}
