/*
 * Opens a raw resource through the application's resources and copies every byte into memory in 8
 * KB reads. It decodes only at the end, so a multi-byte character split between two reads still
 * decodes whole.
 */
package com.telnodor.voicechanger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Reads raw resources of the app as text.
 */
public class RawResourceReader {

    /**
     * The raw resource as text in the named charset; a name that is no charset reads as UTF-8.
     */
    public static String readRaw(int resId, String charsetName) {
        Charset charset;
        try {
            // forName throws unchecked exceptions for a null, malformed or unsupported name, so
            // each of those falls back to UTF-8.
            charset = Charset.forName(charsetName);
        } catch (RuntimeException e) {
            charset = StandardCharsets.UTF_8;
        }
        try (InputStream in = AppNameUtils.app().getResources().openRawResource(resId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), charset);
        } catch (IOException e) {
            // A failed read or close reaches the caller unchecked, wrapping the IOException.
            throw new IllegalStateException(e);
        }
    }
}
