/*
 * Global mutable state with no synchronisation: every reader sees whatever was last written, and
 * all fields start at 0 or null.
 */
package com.telnodor.voicechanger;

/**
 * The current voice effect: pitch in semitones, rate and tempo in percent, and the rendered file.
 */
public class AudioParams {
    public static int pitch;
    public static int rate;
    public static int tempo;
    /** The WAV file that play renders into and save copies from. */
    public static String sourcePath;
}
