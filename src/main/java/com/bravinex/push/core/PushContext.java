/*
 * Process-wide singleton: init stores the register listener and builds the one push client, and
 * every other call forwards to that client. init must run before register, unRegister, alias or
 * tag calls, since mPushClient is null until then.
 */
package com.bravinex.push.core;

import android.app.Application;

import com.bravinex.push.huawei.HuaweiPushManager;

/**
 * 推送平台的唯一入口：保存注册监听，把调用转给推送客户端
 */
public class PushContext {
    /**
     * Created eagerly with the class, so getInstance never returns null.
     */
    private static final PushContext INSTANCE = new PushContext();
    private IPushClient mPushClient;
    private OnPushRegisterListener mOnPushRegisterListener;

    private PushContext() {
    }

    public static PushContext getInstance() {
        return INSTANCE;
    }

    public void init(Application application, OnPushRegisterListener onPushRegisterListener) {
        // PushRepeater reads this listener to let it consume register results.
        mOnPushRegisterListener = onPushRegisterListener;
        // HMS is the only push client in the app.
        mPushClient = new HuaweiPushManager();
        mPushClient.initContext(application);
    }

    public OnPushRegisterListener getOnPushRegisterListener() {
        return mOnPushRegisterListener;
    }

    public void register() {
        mPushClient.register();
    }

    public void unRegister() {
        mPushClient.unRegister();
    }

    public void bindAlias(String alias) {
        mPushClient.bindAlias(alias);
    }

    public void unBindAlias(String alias) {
        mPushClient.unBindAlias(alias);
    }

    public void addTag(String tag) {
        mPushClient.addTag(tag);
    }

    public void deleteTag(String tag) {
        mPushClient.deleteTag(tag);
    }

    /**
     * Constants, so they answer the same before and after init.
     */
    public int getPushPlatFormCode() {
        return 1;
    }

    public String getPushPlatFormName() {
        return "huawei";
    }
}
