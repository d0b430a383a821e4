/*
 * Holds no state and ignores every argument, so calls may come in any order.
 */
package com.android.vy;

import android.app.Activity;

/**
 * Stand-in for the app maker's reward-video ad SDK: it shows no ad and a reward video is never
 * finished, so nothing is ever rewarded.
 */
public class JiliMap {

    /** Registers an ad key for the activity; the stand-in loads nothing. */
    public void add(Activity activity, String adKey) {
    }

    /** Would show the reward video for the key; the stand-in shows none. */
    public void showAd(String adKey) {
    }

    /** @return always false: no reward video ever finishes here */
    public boolean isRewardVideoFinish(String adKey) {
        return false;
    }
}
