/*
 * Both directions pass NO_WRAP to android.util.Base64, so encode always produces one unbroken
 * line.
 */
package app.util;

import android.util.Base64;

/**
 * Standard Base64 without line breaks.
 */
public class Base64Utils {

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
