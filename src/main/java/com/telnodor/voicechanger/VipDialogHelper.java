/*
 * Builds and shows the dialog in one call. The cancel button only dismisses it, and the other
 * button hands the same activity to PayUtils.gotoBuyViPUI.
 */
package com.telnodor.voicechanger;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.xvx.sdk.payment.utils.PayUtils;

/**
 * The dialog shown when a non-VIP user reaches a VIP feature; it offers the VIP purchase screen.
 */
public class VipDialogHelper {

    public static void show(final Activity activity) {
        // The activity must still be alive, since the dialog opens in its window right away.
        new AlertDialog.Builder(activity)
                .setTitle("VIP功能")
                .setMessage("该功能为VIP特权功能，升级为VIP即可解锁所有特权~")
                .setNegativeButton("取消", null)
                .setPositiveButton("升级为VIP", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PayUtils.gotoBuyViPUI(activity);
                    }
                })
                .show();
    }
}
