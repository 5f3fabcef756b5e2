/*
 * Keeps one token string in a private preferences file; getToken returns an empty string until
 * putToken has stored one.
 */
package com.bravinex.push.common;

import android.content.Context;

/**
 * 推送 token 的本地缓存
 */
public class PushCache {
    private static final String NAME = "push_cache";
    private static final String KEY_TOKEN = "token";

    public static String getToken(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(KEY_TOKEN, "");
    }

    public static void putToken(Context context, String token) {
        // apply() updates memory at once and writes to disk later.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(KEY_TOKEN, token).apply();
    }
}
