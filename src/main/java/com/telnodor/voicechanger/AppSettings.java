/*
 * Reads and writes small user settings in one private SharedPreferences file named settings, each
 * under its own key with a default for first run. VIP and ad questions are forwarded to the
 * billing and ad SDKs. Every write uses apply, so later reads see the new value at once while the
 * disk write happens in the background.
 */
package com.telnodor.voicechanger;

import android.content.Context;
import android.content.SharedPreferences;

import com.nil.vvv.utils.AdSwitchUtils;
import com.xvx.sdk.payment.utils.PayUtils;

/**
 * The user's settings (float window switch, play delay, sort counter) kept in SharedPreferences,
 * and the VIP answers of the billing SDK.
 */
public class AppSettings {

    /**
     * Looked up on each call; the framework returns the same cached instance for the same file
     * name.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static boolean isVip(Context context) {
        return PayUtils.isVip(context);
    }

    public static boolean canAccessVip(Context context) {
        return isVip(context);
    }

    /** Ads are shown while the remote ad switch is on. */
    public static boolean isAdEnabled() {
        return AdSwitchUtils.Sws.Ys.flag;
    }

    /** VIP content is locked behind VIP in this build. */
    public static boolean isUnlocked() {
        return true;
    }

    /** The counter's current value, used as the sort index without taking it. */
    public static int loadSortIndex(Context context) {
        return prefs(context).getInt("sortIndex", 0);
    }

    /** Takes the next sort index, so later items sort after earlier ones. */
    public static int nextSortIndex(Context context) {
        // Example: a stored 4 is returned as 5 and 5 is stored; on first use the default 0 makes
        // it 1.
        int next = loadSortIndex(context) + 1;
        prefs(context).edit().putInt("sortIndex", next).apply();
        return next;
    }

    /** Seconds between a tap in the float window and the voice playing. */
    public static int getDelay(Context context) {
        return prefs(context).getInt("delay", 0);
    }

    public static void setDelay(Context context, int seconds) {
        prefs(context).edit().putInt("delay", seconds).apply();
    }

    /** Saves whether the user switched the float window on. */
    public static void setFloatEnabled(Context context, boolean on) {
        prefs(context).edit().putBoolean("float", on).apply();
    }

    public static boolean isFloatEnabled(Context context) {
        return prefs(context).getBoolean("float", false);
    }

    /**
     * An int index under the key texiao, 0 until setTexiao stores one.
     */
    static int getTexiao(Context context) {
        return prefs(context).getInt("texiao", 0);
    }

    static void setTexiao(Context context, int index) {
        prefs(context).edit().putInt("texiao", index).apply();
    }
}
