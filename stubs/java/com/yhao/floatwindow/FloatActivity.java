/*
 * Requests the overlay permission: request keeps the callback statically and starts this screen,
 * which reports success or failure once, then finishes.
 */
package com.yhao.floatwindow;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.telnodor.voicechanger.FloatCallback;
import com.telnodor.voicechanger.FloatPermission;

/**
 * Stand-in for the FloatWindow library's permission page: opens the system overlay permission
 * screen and reports the result to the callback.
 */
public class FloatActivity extends Activity {

    private static FloatCallback.Callback callback;

    public static void request(Activity activity, FloatCallback.Callback cb) {
        callback = cb;
        activity.startActivity(new Intent(activity, FloatActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName())), 1);
        } else {
            onActivityResult(1, RESULT_OK, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        FloatCallback.Callback cb = callback;
        callback = null;
        if (cb != null) {
            if (FloatPermission.hasPermission(this)) {
                cb.onSuccess();
            } else {
                cb.onFailure();
            }
        }
        finish();
    }
}
