/*
 * Handles push callbacks from the bravinex push library: shown notifications, taps on them,
 * pass-through messages and command results. Taps and pass-through messages check the key-value
 * map for a token entry; a non-empty token sends the user to LoginActivity, and otherwise control
 * goes to MainActivity along with the message. A pass-through message may carry its title, text
 * and keys as JSON in the extra message, which onReceiveMessage unpacks before showNotification
 * builds a local notification. A failed registration command triggers a fresh register call.
 */
package com.jalvotec.carbehalfservice.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.bravinex.push.PushManagerTool;
import com.bravinex.push.core.PushCode;
import com.bravinex.push.entity.PushCommand;
import com.bravinex.push.entity.PushMessage;
import com.bravinex.push.receiver.BasePushReceiver;
import com.bravinex.push.utils.JsonUtils;
import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.model.event.FinishEvent;
import com.jalvotec.carbehalfservice.ui.MainActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.LoginActivity;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.OrderStateUtils;
import org.greenrobot.eventbus.EventBus;

public class PushReceiver extends BasePushReceiver {

    @Deprecated
    @Override
    public void onReceiveNotification(Context context, PushMessage message) {
        // Base handling runs first; the message is then handed to MainActivity.sendPushBroadcast,
        // as onReceiveMessage also does.
        super.onReceiveNotification(context, message);
        Log.i("PushReceiver", "onReceiveNotification: " + message.toString());
        MainActivity.sendPushBroadcast(context, message);
    }

    /**
     * 通知点击处理
     */
    @Override
    public void onReceiveNotificationClick(Context context, PushMessage message) {
        Log.i("PushReceiver", "onReceiveNotificationClick: " + message.toString());
        // An empty key map skips the token check and falls through to launchFromPush.
        if (!message.getKeyValue().isEmpty()) {
            String token = message.getKeyValue().get("token");
            // A non-empty token value marks a forced logout; a missing or empty one is treated as
            // an ordinary tap.
            if (!TextUtils.isEmpty(token)) {
                //被踢，跳转到登录界面
                Intent i = new Intent(context, LoginActivity.class);
                // NEW_TASK is needed because a receiver's context has no activity task to start
                // into.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(i);
                // 关闭MainActivity
                EventBus.getDefault().post(new FinishEvent(FinishEvent.FINISH_MainActivity));
                return;//这里return,不执行下面的代码
            }
        }
        MainActivity.launchFromPush(context, message);
    }

    /**
     * 透传消息：标题为空时从额外数据中解析标题、内容和键值，再显示通知
     */
    @Override
    public void onReceiveMessage(Context context, PushMessage message) {
        Log.i("PushReceiver", "onReceiveMessage: " + message.toString());

        // JSON is parsed only when the title is empty and extra text exists; a message that
        // already has a title keeps its own fields.
        if (TextUtils.isEmpty(message.getTitle()) && !TextUtils.isEmpty(message.getExtraMsg())) {
            try {
                // Expected shape is an object with string keys title and text and an object under
                // extra; getString and getJSONObject throw JSONException when a key is missing.
                JSONObject object = new JSONObject(message.getExtraMsg());
                message.setTitle(object.getString("title"));
                message.setContent(object.getString("text"));
                message.setKeyValue(JsonUtils.toMap(object.getJSONObject("extra")));
            } catch (JSONException e) {
                // A parse failure is only printed; any fields set before the failing key stay set,
                // and the notification is still shown.
                e.printStackTrace();
            }
        }

        String order_state_id = null;
        Set<String> keys = message.getKeyValue().keySet();
        if (!keys.isEmpty()) {
            // Scans the keys for order_state_id; every other key is ignored here.
            for (String key : keys) {
                if (key.equals("order_state_id")) {
                    order_state_id = message.getKeyValue().get(key);
                }
            }
        }
        // Example: an order_state_id of "1" gives the expandable big-text layout, while "2" or a
        // missing key gives the plain one.
        if (!TextUtils.isEmpty(order_state_id) && OrderStateUtils.parseInt(order_state_id) == 1) {
            showNotification(context, message, true);
        } else {
            showNotification(context, message, false);
        }
        // A running home screen acts on the keys at once (refresh, open the order, log out).
        MainActivity.sendPushBroadcast(context, message);
    }

    @Override
    public void onCommandResult(Context context, PushCommand command) {
        // Only a failed registration is retried, by calling register again; other command types
        // and results are just logged.
        if (command.getType() == PushCode.TYPE_REGISTER && command.getResultCode() == PushCode.RESULT_ERROR) {
            PushManagerTool.register();
        }
        Log.i("PushReceiver", "onCommandResult: " + command.toString());
    }

    private void showNotification(Context context, PushMessage pushMessage, boolean bigText) {
        // The sound points at the app's raw push_notice resource through an android.resource URI
        // built from the package name and the resource id.
        String soundUri = "android.resource://" + context.getPackageName() + "/" + R.raw.push_notice;
        // With no keys the tap just opens the home screen.
        Intent intent = new Intent(context, MainActivity.class);
        if (!pushMessage.getKeyValue().isEmpty()) {
            if (!pushMessage.getKeyValue().isEmpty()) {
                // A token entry makes the tap open LoginActivity; otherwise MainActivity receives
                // the whole message under the PUSH_DATA extra.
                String token = pushMessage.getKeyValue().get("token");
                if (!TextUtils.isEmpty(token)) {
                    // 若用户有token,被踢
                    intent.setClass(context, LoginActivity.class);
                } else {
                    intent.setClass(context, MainActivity.class);
                    intent.putExtra("PUSH_DATA", pushMessage);
                }
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The notify id doubles as the request code, so each id gets its own PendingIntent, and
        // FLAG_CANCEL_CURRENT replaces an earlier one with the same id so the extras match this
        // message.
        PendingIntent contentIntent = PendingIntent.getActivity(context, pushMessage.getNotifyId(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = null;
        // From Android O a notification needs a channel, so the sound is set on the channel there
        // and on the builder for older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("cdbfwd", "车代表服务端通知", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setSound(Uri.parse(soundUri), null);
            // Creating a channel whose id already exists does not fail, so this call can run for
            // every message.
            notificationManager.createNotificationChannel(notificationChannel);
            builder = new NotificationCompat.Builder(context, "cdbfwd");
        } else {
            builder = new NotificationCompat.Builder(context).setSound(Uri.parse(soundUri));
        }
        // Auto-cancel removes the notification once tapped, and private visibility hides its
        // content on a secure lock screen.
        builder.setContentTitle(pushMessage.getTitle())
                .setContentText(pushMessage.getContent())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setAutoCancel(true)
                .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                .setContentIntent(contentIntent)
                .setVibrate(new long[]{0, 200});
        // The big-text style lets long content expand past one line; only messages with order
        // state 1 get it.
        if (bigText) {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(pushMessage.getContent()));
        }
        // Posting under the message's notify id replaces an earlier notification with the same id
        // instead of adding a second.
        notificationManager.notify(pushMessage.getNotifyId(), builder.build());
    }

}
