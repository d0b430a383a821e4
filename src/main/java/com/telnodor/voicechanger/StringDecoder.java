/*
 * A static pass-through with no state; its result and any exception are whatever XSEUtils.decode
 * gives.
 */
package com.telnodor.voicechanger;

import com.android.vy.XSEUtils;

/**
 * The app's string hiding: hands the hidden literal on to {@link XSEUtils#decode}.
 */
public class StringDecoder {

    public static String decode(String s) {
        return XSEUtils.decode(s);
    }
}
