// Stand-in for Umeng social's UMShareAPI (com.umeng.socialize): no QQ/WeChat/Weibo app here. The
// platform's token comes from the system property umeng.token.<PLATFORM> (e.g. umeng.token.WEIXIN);
// with none set the user is taken to have closed the sign-in (onCancel). Reports on the main looper.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    /** 获取用户资料 */
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI sInstance;

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final String token = System.getProperty("umeng.token." + platform.name());
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> listener.onStart(platform));
        handler.post(() -> {
            if (token == null) {
                listener.onCancel(platform, ACTION_GET_PROFILE);
                return;
            }
            Map<String, String> data = new HashMap<>();
            data.put("accessToken", token);
            data.put("access_token", token);
            data.put("uid", platform.name().toLowerCase() + "_" + token);
            data.put("name", platform.name().toLowerCase() + "用户");
            listener.onComplete(platform, ACTION_GET_PROFILE, data);
        });
    }

    /**
     * Does nothing, since getPlatformInfo already reports through posted callbacks. In Umeng
     * social this call is what passes the platform's result on to the listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
