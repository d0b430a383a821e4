package com.xvx.sdk.payment.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the billing SDK: nothing can be bought, the user is unpaid. Its screens are one
 * plain page saying so. Only a test's own call to setVip makes the user paid.
 */
public class PayUtils {

    private static boolean vip;

    public static boolean isVip(Context context) {
        return vip;
    }

    /** For tests only. */
    public static void setVip(boolean paid) {
        vip = paid;
    }

    public static void onResume(Activity activity) {
    }

    public static void gotoBuyViPUI(Activity activity) {
        activity.startActivity(new Intent(activity, PayActivity.class).putExtra("title", "VIP"));
    }

    public static void gotoPersonalDataUI(Activity activity) {
        activity.startActivity(new Intent(activity, PayActivity.class).putExtra("title", "个人"));
    }

    /** The purchase/personal page stand-in: shows its title and that billing is not available. */
    public static class PayActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            TextView tv = new TextView(this);
            tv.setText(getIntent().getStringExtra("title") + ": 未开通");
            setContentView(tv);
        }
    }
}
