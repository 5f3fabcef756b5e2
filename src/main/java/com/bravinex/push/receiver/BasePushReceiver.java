/*
 * Receives the broadcasts TransmitDataManager sends and maps each action to an IPushReceiver
 * callback. parsePushData turns the intent extra back into the object PushRepeater packed.
 * onReceiveNotification has an empty default, so subclasses may ignore it.
 */
package com.bravinex.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bravinex.push.core.IPushReceiver;
import com.bravinex.push.entity.PushMessage;

/**
 * 接收 TransmitDataManager 发出的广播，按 action 分发给 IPushReceiver 的方法
 */
public abstract class BasePushReceiver extends BroadcastReceiver implements IPushReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other action falls through every branch and is ignored.
        if (PushAction.RECEIVE_MESSAGE.equals(action)) {
            onReceiveMessage(context, TransmitDataManager.<PushMessage>parsePushData(intent));
        } else if (PushAction.RECEIVE_COMMAND_RESULT.equals(action)) {
            // The type argument is inferred from onCommandResult's parameter.
            onCommandResult(context, TransmitDataManager.parsePushData(intent));
        } else if (PushAction.RECEIVE_NOTIFICATION.equals(action)) {
            onReceiveNotification(context, TransmitDataManager.<PushMessage>parsePushData(intent));
        } else if (PushAction.RECEIVE_NOTIFICATION_CLICK.equals(action)) {
            onReceiveNotificationClick(context, TransmitDataManager.<PushMessage>parsePushData(intent));
        }
    }

    @Override
    public void onReceiveNotification(Context context, PushMessage message) {
    }
}
