/*
 * Null counts as empty too: build(null, "b") gives "b", while a value made of spaces is returned
 * as it is.
 */
package com.telnodor.voicechanger;

import android.text.TextUtils;

/**
 * Picks a configured value, or the fallback when the value is empty.
 */
public class UrlBuilder {

    public static String build(String value, String fallback) {
        return TextUtils.isEmpty(value) ? fallback : value;
    }
}
