package com.blankj.utilcode.util;

import android.app.Application;
import android.widget.Toast;

/**
 * Stand-in for AndroidUtilCode's ToastUtils: shows a short or a long toast on the running
 * application.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        // This stub shows the toast on the calling thread, while AndroidUtilCode's ToastUtils
        // posts it to the main thread.
        Toast.makeText(app(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(CharSequence text) {
        Toast.makeText(app(), text, Toast.LENGTH_LONG).show();
    }

    private static Application app() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
