/*
 * Holds the no-op base callback through which overlay permission code reports a grant or a
 * refusal.
 */
package com.telnodor.voicechanger;

/**
 * Callbacks of the overlay permission request.
 */
public class FloatCallback {

    /** Told whether the overlay permission was granted; overrides call super. */
    public static class Callback {
        public void onSuccess() {
        }

        public void onFailure() {
        }
    }
}
