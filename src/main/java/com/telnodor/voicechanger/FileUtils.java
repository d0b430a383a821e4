/*
 * Copies one file to a path only if a caller's filter, which sees both files first, lets it. The
 * target's parent folders are created and the data is streamed across in 8 KB chunks.
 */
package com.telnodor.voicechanger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File copying.
 */
public class FileUtils {

    /** Decides whether a file is copied. */
    public interface OnCopyFilterListener {
        boolean accept(File src, File targetFile);
    }

    /**
     * Copies srcPath to targetPath, creating the target's folders.
     *
     * @return true when the filter accepted and the copy succeeded
     */
    public static boolean copyFile(String srcPath, String targetPath, OnCopyFilterListener filter) {
        File src = new File(srcPath);
        File target = new File(targetPath);
        if (!filter.accept(src, target)) {
            return false;
        }
        target.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (Exception e) {
            // Any open, read or write failure is printed and reported as false, and
            // try-with-resources has already closed both streams.
            e.printStackTrace();
            return false;
        }
    }
}
