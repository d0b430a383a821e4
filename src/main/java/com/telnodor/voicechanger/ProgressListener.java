package com.telnodor.voicechanger;

/**
 * Marks an object that hears of a download's progress.
 */
public interface ProgressListener {
}
