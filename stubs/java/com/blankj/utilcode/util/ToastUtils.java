package com.blankj.utilcode.util;

import android.app.Application;
import android.widget.Toast;

/**
 * Stand-in for AndroidUtilCode's ToastUtils: each called name shows its text as a short toast on
 * the running application.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        Toast.makeText(app(), text, Toast.LENGTH_SHORT).show();
    }

    public static void 聚狸鷰芩芴礬(CharSequence text) {
        showShort(text);
    }

    public static void 蓬桨燾讚顆儲(CharSequence text) {
        showShort(text);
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
