// Stand-in for HMS Agent (com.huawei.android.hms.agent.HMSAgent): no HMS Core here. connect always
// succeeds; getToken delivers a generated token to the app's PushReceiver the way the service does,
// as the broadcast com.huawei.android.push.intent.REGISTRATION (extra "device_token"). Results are
// reported on the main looper.
package com.huawei.android.hms.agent;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.DeleteTokenHandler;
import com.huawei.android.hms.agent.push.handler.EnableReceiveNormalMsgHandler;
import com.huawei.android.hms.agent.push.handler.EnableReceiveNotifyMsgHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.huawei.hms.support.api.push.PushReceiver;

import java.util.UUID;

public class HMSAgent {
    private static Application sApplication;

    private static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static void connect(final ConnectHandler handler) {
        mainHandler().post(() -> handler.onConnect(0));
    }

    public static class Push {
        private static String sToken;
        private static boolean sReceiveNotifyMsg = true;
        private static boolean sReceiveNormalMsg = true;

        public static void getToken(final GetTokenHandler handler) {
            mainHandler().post(() -> {
                handler.onResult(0);
                if (sToken == null) {
                    sToken = UUID.randomUUID().toString().replace("-", "");
                }
                Intent intent = new Intent(PushReceiver.ACTION_REGISTRATION);
                intent.setPackage(sApplication.getPackageName());
                intent.putExtra("device_token", sToken);
                intent.putExtra("belongId", "1");
                sApplication.sendBroadcast(intent);
            });
        }

        public static void deleteToken(String token, final DeleteTokenHandler handler) {
            if (token.equals(sToken)) {
                sToken = null;
            }
            mainHandler().post(() -> handler.onResult(0));
        }

        public static void enableReceiveNotifyMsg(boolean enable, final EnableReceiveNotifyMsgHandler handler) {
            // The flag is only stored and nothing here reads it, so RECEIVE broadcasts still reach
            // PushReceiver. In HMS Agent this call turns notification messages off at the push
            // service.
            sReceiveNotifyMsg = enable;
            mainHandler().post(() -> handler.onResult(0));
        }

        public static void enableReceiveNormalMsg(boolean enable, final EnableReceiveNormalMsgHandler handler) {
            // This flag is also only stored. Pass-through messages are not held back as they would
            // be in HMS Agent.
            sReceiveNormalMsg = enable;
            mainHandler().post(() -> handler.onResult(0));
        }
    }
}
