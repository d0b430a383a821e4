package com.telnodor.voicechanger;

import android.os.Environment;

/**
 * Shared storage locations.
 */
public class FileConstants {

    /** Root of the shared external storage; the saved voices live in a folder below it. */
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath();
}
