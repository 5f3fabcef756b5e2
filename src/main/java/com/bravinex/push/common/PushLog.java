/*
 * Static wrapper over android.util.Log that writes info and error lines under one fixed tag, and
 * writes nothing while the debug flag is off.
 */
package com.bravinex.push.common;

import android.util.Log;

public class PushLog {
    public static final String TAG = "PushLog";
    /**
     * Starts true, so logging stays on until setDebug(false) is called.
     */
    private static boolean sDebug = true;

    public static void i(String log) {
        if (sDebug) {
            Log.i(TAG, log);
        }
    }

    public static void e(String log) {
        if (sDebug) {
            Log.e(TAG, log);
        }
    }

    public static void e(String log, Throwable throwable) {
        if (sDebug) {
            Log.e(TAG, log, throwable);
        }
    }

    public static void setDebug(boolean isDebug) {
        sDebug = isDebug;
    }

    public static boolean isDebug() {
        return sDebug;
    }
}
