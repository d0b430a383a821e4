// Stand-in for the app maker's com.nil.sdk.ui.BaseUtils (not served): only the members the app calls.
// Event reports and the update server have no server here and do nothing; the code page is a
// plain page with a note.
package com.nil.sdk.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Small app helpers: fast-click guard, toasts, app info, starting screens.
 */
public class BaseUtils {
    private static final Map<Context, Long> lastClicks = new WeakHashMap<>();

    /** True when the same screen was tapped less than half a second ago. */
    public static boolean isFastClick(Context context) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastClicks.put(context, now);
        return last != null && now - last < 500;
    }

    public static void trackEvent(String event, String value) {
    }

    public static void showAppInfo(Activity activity) {
        String info;
        try {
            PackageInfo pi = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            info = activity.getPackageName() + "\n" + pi.versionName + " (" + pi.versionCode + ")";
        } catch (Exception e) {
            info = activity.getPackageName();
        }
        new AlertDialog.Builder(activity).setTitle("应用信息").setMessage(info).setPositiveButton("确定", null).show();
    }

    public static void startActivity(Intent intent) {
        app().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void openActivity(Class<?> cls) {
        startActivity(new Intent(app(), cls));
    }

    public static void checkUpdate(Activity activity, boolean showHint) {
        if (showHint) {
            showToast(activity, "暂无更新服务");
        }
    }

    public static void openCodeUI(Activity activity) {
        activity.startActivity(new Intent(activity, CodeUI.class));
    }

    /** The code page stand-in. */
    public static class CodeUI extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            TextView text = new TextView(this);
            text.setText("扫码下载页不在此版本中");
            setContentView(text);
        }
    }

    public static void closeApp(Activity activity) {
        activity.finishAffinity();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    private static Context app() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
