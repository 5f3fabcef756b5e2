/*
 * A thin wrapper over android.util.Log. Each level joins its arguments with spaces and logs them
 * under one tag.
 */
package unnamed;

import android.util.Log;

/**
 * Debug log: every message goes to logcat under one tag.
 */
public class DebugLog {

    private static final String TAG = "CarBehalfService";

    public static void log(Object... msg) {
        Log.d(TAG, join(msg));
    }

    public static void info(Object... msg) {
        Log.i(TAG, join(msg));
    }

    public static void error(Object... msg) {
        Log.e(TAG, join(msg));
    }

    public static void json(String json) {
        Log.d(TAG, String.valueOf(json));
    }

    /**
     * Each argument is appended as by String.valueOf, so log("a", 1, null) writes "a 1 null", and
     * no arguments give an empty message.
     */
    private static String join(Object... msg) {
        StringBuilder builder = new StringBuilder();
        for (Object o : msg) {
            if (builder.length() > 0) builder.append(" ");
            builder.append(o);
        }
        return builder.toString();
    }
}
