/*
 * Turns push-platform callbacks into PushCommand or PushMessage objects and hands each to
 * TransmitDataManager.sendPushData under its PushAction. BasePushReceiver later picks the callback
 * by that action. Register results first go to the listener kept in PushContext, which can stop
 * them there. The static counter is the only shared state, bumped once per incoming message.
 */
package com.bravinex.push;

import android.content.Context;

import com.bravinex.push.core.OnPushRegisterListener;
import com.bravinex.push.core.PushCode;
import com.bravinex.push.core.PushContext;
import com.bravinex.push.entity.PushCommand;
import com.bravinex.push.entity.PushMessage;
import com.bravinex.push.receiver.PushAction;
import com.bravinex.push.receiver.TransmitDataManager;

import java.util.Map;

/**
 * 把推送平台的回调转发给应用的 PushReceiver
 */
public class PushRepeater {
    /** Each message gets its own id: the receiver uses it as notification id and request code. */
    private static int sNotifyId = 0;

    public static void transmitCommandResult(Context context, int type, int resultCode, String token, String errorCode, String errorMsg) {
        // A register result the listener handles (returns true) goes no further.
        OnPushRegisterListener listener = PushContext.getInstance().getOnPushRegisterListener();
        if (type == PushCode.TYPE_REGISTER && listener != null && listener.onRegisterPush(resultCode, errorCode)) {
            return;
        }
        // Reached for every non-register command, and for register results when no listener is set
        // or the listener returns false.
        PushCommand command = new PushCommand(type, resultCode, token, errorCode, errorMsg);
        TransmitDataManager.sendPushData(context, PushAction.RECEIVE_COMMAND_RESULT, command);
    }

    public static void transmitNotificationClick(Context context, int notifyId, String msgId, Map<String, String> keyValue) {
        // A click reuses the notifyId the caller passes, and title, content and extraMsg stay
        // null.
        PushMessage message = new PushMessage();
        message.setNotifyId(notifyId);
        message.setMsgId(msgId);
        message.setKeyValue(keyValue);
        TransmitDataManager.sendPushData(context, PushAction.RECEIVE_NOTIFICATION_CLICK, message);
    }

    public static void transmitMessage(Context context, String title, String content, String extraMsg, String msgId, Map<String, String> keyValue) {
        PushMessage message = new PushMessage();
        // Pre-increment, so ids run 1, 2, 3 within one process and start over after a restart.
        message.setNotifyId(++sNotifyId);
        message.setTitle(title);
        message.setContent(content);
        message.setExtraMsg(extraMsg);
        message.setMsgId(msgId);
        message.setKeyValue(keyValue);
        TransmitDataManager.sendPushData(context, PushAction.RECEIVE_MESSAGE, message);
    }
}
