package com.telnodor.voicechanger;

/**
 * Marks an object that hears when a download completes.
 */
public interface CompletionListener {
}
