/*
 * Both methods ignore their arguments and do nothing.
 */
package com.android.vy;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the ad SDK's splash screen: it shows no ad and loads nothing.
 */
public class SplashUI {

    public static void start(Activity activity, boolean hot) {
    }

    public static void preInitGdt(Context context) {
    }
}
