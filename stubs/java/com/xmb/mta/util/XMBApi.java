// Stand-in for the app maker's report server SDK (not served here). It is a plain stand-in: a
// report is written to the log and sent nowhere.
package com.xmb.mta.util;

import android.util.Log;

/**
 * The report server stand-in.
 */
public class XMBApi {

    public static void reportBigData(String title, String content) {
        Log.i("XMBApi", title + "\n" + content);
    }
}
