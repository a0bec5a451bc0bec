/*
 * Each method forwards to the matching android.util.Log level; String.valueOf turns a null message
 * into the text "null".
 */
package app.util;

import android.util.Log;

/**
 * Static log facade over android.util.Log.
 */
public class Logger {

    public static void logDebug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logVerbose(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }
}
