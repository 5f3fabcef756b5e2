/*
 * Sends a Parcelable in a broadcast to this app's own receiver and reads it back, with both
 * methods using one shared extra key.
 */
package com.bravinex.push.receiver;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

/**
 * 推送数据的广播发送与解析
 */
public class TransmitDataManager {

    private static final String INTENT_DATA_PUSH = "push_data";

    public static void sendPushData(Context context, String action, Parcelable data) {
        Intent intent = new Intent(action);
        intent.putExtra(INTENT_DATA_PUSH, data);
        intent.addCategory(context.getPackageName());
        // The broadcast is explicit: for package a.b the receiver class must be
        // a.b.receiver.PushReceiver.
        intent.setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + ".receiver.PushReceiver"));
        context.sendBroadcast(intent);
    }

    public static <T extends Parcelable> T parsePushData(Intent intent) {
        // Returns null when the extra is absent; T is unchecked, so a wrong type fails at the
        // caller's assignment.
        return intent.getParcelableExtra(INTENT_DATA_PUSH);
    }
}
