/*
 * Drives Huawei push through the HMSAgent library behind the IPushClient interface. initContext
 * must run first, because it initialises HMSAgent and keeps the application context that later
 * calls pass to PushCache and PushRepeater. register connects to HMS and, on success, requests a
 * token; the token arrives in HuaweiPushRevicer.onToken, which caches it and reports the register
 * result, while a failed connect is reported here. unBindAlias turns both message switches off and
 * deletes the cached token, and bindAlias turns them back on and requests a new token. The token,
 * delete and switch handlers only log their result codes.
 */
package com.bravinex.push.huawei;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.bravinex.push.PushRepeater;
import com.bravinex.push.common.PushCache;
import com.bravinex.push.common.PushLog;
import com.bravinex.push.core.IPushClient;
import com.bravinex.push.core.PushCode;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.DeleteTokenHandler;
import com.huawei.android.hms.agent.push.handler.EnableReceiveNormalMsgHandler;
import com.huawei.android.hms.agent.push.handler.EnableReceiveNotifyMsgHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

public class HuaweiPushManager implements IPushClient {
    private static final String TAG = "HuaweiPushManager";
    /**
     * Application context from initContext; null until then, and read later by the connect
     * callback and the token-cache lookups.
     */
    private Context mContext;

    /**
     * Static and stateless, so it needs no instance; the handler receives only a status code,
     * never the token itself.
     */
    public static void getToken() {
        HMSAgent.Push.getToken(new GetTokenHandler() {
            @Override
            public void onResult(int rst) {
                //返回服务调用结果码
                PushLog.i("huawei-hmsagents connect getToken=" + rst);
            }
        });
    }

    @Override
    public void initContext(Context context) {
        mContext = context.getApplicationContext();
        // The passed context must itself be the Application, or this cast throws
        // ClassCastException; mContext is set first from the same object.
        HMSAgent.init((Application) context);
    }

    private void connect() {
        HMSAgent.connect(new ConnectHandler() {
            @Override
            public void onConnect(int rst) {
                PushLog.i("huawei-hmsagents connect onConnect=" + rst);
                // 0 means the HMS connection succeeded, so a token is requested; any other code
                // counts as a failed register.
                if (rst == 0) {
                    getToken();
                } else {
                    // Reports the failed register with RESULT_ERROR, no token and the HMS code as
                    // a string, e.g. rst 5 becomes errorCode "5".
                    PushRepeater.transmitCommandResult(mContext,
                            PushCode.TYPE_REGISTER,
                            PushCode.RESULT_ERROR,
                            null,
                            String.valueOf(rst),
                            "huawei-hmsagents register error code : " + rst);
                }
            }
        });
    }

    @Override
    public void register() {
        connect();
    }

    @Override
    public void unRegister() {
        // The token is whatever onToken last cached. An empty cache skips the delete; no new token
        // is requested, so the device stays unregistered.
        String token = PushCache.getToken(mContext);
        if (!TextUtils.isEmpty(token)) {
            HMSAgent.Push.deleteToken(token, new DeleteTokenHandler() {
                @Override
                public void onResult(int rst) {
                    PushLog.i("huawei-hmsagents deleteToken onResult=" + rst);
                }
            });
        }
    }

    /**
     * The alias argument is unused; binding only re-enables both message kinds and asks for a
     * fresh token.
     */
    @Override
    public void bindAlias(String alias) {
        // 开启Push消息接收开关
        setReceiveNotifyMsg(true);
        // 开启Push透传消息接收开关
        setReceiveNormalMsg(true);
        // unBindAlias deleted the token, so ask for a new one
        getToken();
    }

    @Override
    public void unBindAlias(String alias) {
        //调用setReceiveNotifyMsg接口，设置false
        setReceiveNotifyMsg(false);
        //调用setReceiveNormalMsg接口，设置false
        setReceiveNormalMsg(false);
        // Uses the last token cached by onToken; with an empty cache only the two switches change.
        String token = PushCache.getToken(mContext);
        if (!TextUtils.isEmpty(token)) {
            HMSAgent.Push.deleteToken(token, new DeleteTokenHandler() {
                @Override
                public void onResult(int rst) {
                    PushLog.i("huawei-hmsagents deleteToken onResult=" + rst);
                }
            });
        }
    }

    @Override
    public void addTag(String tag) {

    }

    @Override
    public void deleteTag(String tag) {

    }

    @Override
    public boolean isPushTurnedOn(Context context) {
        return false;
    }

    /**
     * 设置接收Push通知栏消息开关
     *
     * @param open true表示打开
     */
    private void setReceiveNotifyMsg(boolean open) {
        // The result code is only logged, so a failed switch is not reported through PushRepeater.
        HMSAgent.Push.enableReceiveNotifyMsg(open, new EnableReceiveNotifyMsgHandler() {
            @Override
            public void onResult(int rst) {
                PushLog.i("enableReceiveNotifyMsg:end code=" + rst);
            }
        });
    }

    /**
     * 设置接收Push透传消息开关
     *
     * @param open true表示打开
     */
    private void setReceiveNormalMsg(boolean open) {
        HMSAgent.Push.enableReceiveNormalMsg(open, new EnableReceiveNormalMsgHandler() {
            @Override
            public void onResult(int rst) {
                PushLog.i("enableReceiveNormalMsg:end code=" + rst);
            }
        });
    }
}
