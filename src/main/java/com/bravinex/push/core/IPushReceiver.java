/*
 * Vendor-neutral sink for push events: pass-through messages, command results, shown notifications
 * and notification clicks, each delivered with a Context.
 */
package com.bravinex.push.core;

import android.content.Context;

import com.bravinex.push.entity.PushCommand;
import com.bravinex.push.entity.PushMessage;

public interface IPushReceiver {
    void onReceiveMessage(Context context, PushMessage message);

    void onCommandResult(Context context, PushCommand command);

    void onReceiveNotification(Context context, PushMessage message);

    void onReceiveNotificationClick(Context context, PushMessage message);

}
