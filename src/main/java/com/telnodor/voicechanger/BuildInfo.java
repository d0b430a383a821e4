/*
 * Small static queries: the ad switch via AppSettings, whether a set of runtime permissions is all
 * granted, and when the package was last installed or updated, as text.
 */
package com.telnodor.voicechanger;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Facts about this build and the app's runtime permissions.
 */
public class BuildInfo {

    public static boolean isAdEnabled() {
        return AppSettings.isAdEnabled();
    }

    /** True when every one of the permissions is granted to the app. */
    public static boolean hasPermissions(String[] permissions) {
        // Checks against FloatWindowHelper.app as the context; an empty array returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(FloatWindowHelper.app, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** When this build was installed, as yyyy/MM/dd HH:mm:ss; "" if unknown. */
    public static String getCompileDate(Context context) {
        try {
            // lastUpdateTime is in milliseconds since the epoch and changes on each install or
            // update of the package.
            long time = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
            return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA).format(new Date(time));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
