package com.nil.vvv.utils;

import android.content.Context;

/**
 * Stand-in for the remote ad switch SDK: fixed local switches, events are not sent anywhere.
 */
public class AdSwitchUtils {

    /** Boolean switches. */
    public static class Sws {
        /** The reward/ad switch: on. */
        public static class Ys {
            public static boolean flag = true;
        }
    }

    /** Text values; none is served, so each stays null. */
    public enum Vs {
        kf_qq;

        public String value;
    }

    public static void reportEvent(Context context, String event, String value) {
    }
}
