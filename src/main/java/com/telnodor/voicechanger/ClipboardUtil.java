/*
 * Replaces the system clipboard's primary clip with the text, with no label, using the application
 * context so it can be called from anywhere.
 */
package com.telnodor.voicechanger;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Puts plain text on the system clipboard.
 */
public class ClipboardUtil {

    public static void copy(String text) {
        ClipboardManager cm = (ClipboardManager) AppNameUtils.app().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
