package com.telnodor.voicechanger;

import android.app.ui.PermissionTransferUI;

/**
 * Permission callbacks of the app.
 */
public class PermissionHelper {

    /** Called with the permissions once all asked ones are granted. */
    public interface OnPermissionGrantedListener extends PermissionTransferUI.OnGrantedListener {
    }
}
