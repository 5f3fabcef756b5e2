/*
 * Receives Huawei push broadcasts and turns them into calls on PushRepeater plus Intents for
 * locally registered IPushCallback listeners. A static, lock-guarded list holds those listeners
 * and is shared by all receiver instances. onToken caches the token in PushCache, reports a
 * successful register, then sends a token Intent and a log Intent; onPushState sends a log Intent
 * only. Notification clicks and pass-through messages are parsed from the JSON under the extras
 * key "pushMsg" and forwarded through PushRepeater; any parse failure is printed and that event is
 * dropped.
 */
package com.bravinex.push.huawei;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.bravinex.push.PushRepeater;
import com.bravinex.push.common.IPushCallback;
import com.bravinex.push.common.PushCache;
import com.bravinex.push.common.PushLog;
import com.bravinex.push.core.PushCode;
import com.bravinex.push.utils.JsonUtils;
import com.huawei.hms.support.api.push.PushReceiver;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 华为服务器推送注册，接受等
 * <br>Android华为Push消息接收类是接收华为推送消息的入口类
 */
public class HuaweiPushRevicer extends PushReceiver {

    /**
     * Static, so registrations outlive any one receiver instance; every access goes through
     * CALLBACK_LOCK. Duplicates are allowed and are then called once per entry, and remove drops
     * only the first match.
     */
    private static List<IPushCallback> pushCallbacks = new ArrayList<>();
    private static final Object CALLBACK_LOCK = new Object();

    /**
     * 注册通知回调接口
     *
     * @param callback 回调
     */
    public static void registerPushCallback(IPushCallback callback) {
        synchronized (CALLBACK_LOCK) {
            pushCallbacks.add(callback);
        }
    }

    /**
     * 注销通知回调接口
     *
     * @param callback 回调
     */
    public static void unRegisterPushCallback(IPushCallback callback) {
        synchronized (CALLBACK_LOCK) {
            pushCallbacks.remove(callback);
        }
    }

    /**
     * Callbacks run while the lock is held, over a copy of the list, so a callback may register or
     * unregister from inside onReceive.
     */
    private static void callBack(Intent intent) {
        synchronized (CALLBACK_LOCK) {
            for (IPushCallback pushCallback : new ArrayList<>(pushCallbacks)) {
                // add does not reject null, so null entries can sit in the list and are skipped
                // here.
                if (pushCallback != null) {
                    pushCallback.onReceive(intent);
                }
            }
        }
    }

    public static final String TAG = "HuaweiPushRevicer";
    public static final String ACTION_UPDATEUI = "action.updateUI";
    public static final String ACTION_TOKEN = "action.updateToken";

    /**
     * 当用户点击 Push 通知后触发，将通知点击事件转发出去
     */
    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        super.onEvent(context, event, extras);
        PushLog.e("onEvent() called with: context = [" + context + "], event = [" + event + "], bundle = [" + extras + "]");
        if (extras != null) {
            try {
                // Here "pushMsg" is read as a JSON array string and flattened to a map; a missing
                // or malformed value throws and lands in the catch below, so the click is not
                // forwarded.
                JSONArray jsonArray = new JSONArray(extras.getString("pushMsg"));
                Map<String, String> map = JsonUtils.toMap(jsonArray);
                PushRepeater.transmitNotificationClick(context, 0, "", map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 当通道状态发生变化时，例如通道连接与断开时，触发此方法
     */
    @Override
    public void onPushState(Context context, boolean pushState) {
        // Only the connection state is passed on, as a log line in an ACTION_UPDATEUI Intent;
        // nothing goes to PushRepeater.
        Intent intent = new Intent();
        intent.setAction(ACTION_UPDATEUI);
        intent.putExtra("log", "The Push connection status is:" + pushState);
        callBack(intent);
    }

    @Override
    public void onToken(Context context, String token, Bundle bundle) {
        PushLog.i("huawei-hmsagents onToken() called with: context = [" + context + "], token = [" + token + "], bundle = [" + bundle + "]");
        // Caching first lets unRegister and unBindAlias in HuaweiPushManager find and delete this
        // token later.
        PushCache.putToken(context, token);
        PushRepeater.transmitCommandResult(context, PushCode.TYPE_REGISTER, PushCode.RESULT_OK, token, null, null);
        final String belongId = bundle.getString("belongId");
        Intent intent = new Intent();
        intent.setAction(ACTION_TOKEN);
        // The token travels under an extra key equal to the action name, action.updateToken.
        intent.putExtra(ACTION_TOKEN, token);
        callBack(intent);
        Intent logIntent = new Intent();
        logIntent.setAction(ACTION_UPDATEUI);
        logIntent.putExtra("log", "belongId is:" + belongId + " Token is:" + token);
        callBack(logIntent);
    }

    /**
     * 当接收到 App Server 发出的透传消息时
     *
     * @param context 上下文参数
     * @param msg     App Server 发出的消息内容
     * @param bundle  附加参数
     * @return 返回 false 或者不覆写此方法，则以普通 PUSH 消息方式展示内容；
     * 否则完全以透传形式接收 PUSH 内容，不会展现在通知栏里
     */
    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        super.onPushMsg(context, msg, bundle);
        try {
            if (bundle != null) {
                // In this callback "pushMsg" holds UTF-8 JSON bytes that supply title and content,
                // while msg itself is decoded and passed on as the payload.
                byte[] extra = (byte[]) bundle.get("pushMsg");
                String jsonStr = new String(extra, "UTF-8");
                Log.i(TAG, "收到PUSH透传消息,消息内容为:" + jsonStr);
                JSONObject jsonObject = new JSONObject(jsonStr);
                // getString throws if title or content is missing, so such a message is caught
                // below and never forwarded.
                PushRepeater.transmitMessage(context, jsonObject.getString("title"), jsonObject.getString("content"), new String(msg, Charset.forName("UTF-8")), null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


}
