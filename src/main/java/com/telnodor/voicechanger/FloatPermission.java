/*
 * Below Android 6.0 overlay access comes with the install, so only newer versions consult
 * Settings.canDrawOverlays.
 */
package com.telnodor.voicechanger;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Whether the app may draw over other apps.
 */
public class FloatPermission {

    public static boolean hasPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
