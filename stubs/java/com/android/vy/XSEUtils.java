package com.android.vy;

/**
 * Stand-in for the SDK's string hiding: decode decodes nothing and gives its argument back.
 */
public class XSEUtils {

    public static String decode(String s) {
        return s;
    }
}
