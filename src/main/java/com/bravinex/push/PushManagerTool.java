/*
 * Static entry point for the push module: each registration, alias, tag and platform query is
 * forwarded unchanged to the PushContext singleton, so every caller works against that one shared
 * instance. Logging and the Huawei callback bypass PushContext.
 */
package com.bravinex.push;

import android.app.Application;

import com.bravinex.push.common.IPushCallback;
import com.bravinex.push.common.PushLog;
import com.bravinex.push.core.OnPushRegisterListener;
import com.bravinex.push.core.PushCode;
import com.bravinex.push.core.PushContext;
import com.bravinex.push.huawei.HuaweiPushRevicer;
import com.bravinex.push.utils.RomUtils;

public class PushManagerTool implements PushCode {

    /**
     * The private constructor keeps the class from being instantiated, so it is used only through
     * its static methods.
     */
    private PushManagerTool(){}

    public static void init(Application application, OnPushRegisterListener onPushRegisterListener) {
        PushContext.getInstance().init(application,onPushRegisterListener);
    }

    public static void register() {
        PushContext.getInstance().register();
    }

    public static void unRegister() {
        PushContext.getInstance().unRegister();
    }

    public static void bindAlias(String alias) {
        PushContext.getInstance().bindAlias(alias);
    }

    public static void unBindAlias(String alias) {
        PushContext.getInstance().unBindAlias(alias);
    }

    public static void addTag(String tag) {
        PushContext.getInstance().addTag(tag);
    }

    public static void deleteTag(String tag) {
        PushContext.getInstance().deleteTag(tag);
    }

    public static int getPushPlatFormCode() {
        return PushContext.getInstance().getPushPlatFormCode();
    }

    public static String getPushPlatFormName() {
        return PushContext.getInstance().getPushPlatFormName();
    }

    /**
     * The debug flag goes straight to PushLog rather than through PushContext.
     */
    public static void setDebug(boolean debug) {
        PushLog.setDebug(debug);
    }

    /**
     * The callback is passed on only when RomUtils reports a Huawei ROM; on any other ROM this
     * call does nothing and the callback is dropped.
     */
    public static void registerPushCallback(IPushCallback pushCallback) {
        if(RomUtils.isHuaweiRom()){
            HuaweiPushRevicer.registerPushCallback(pushCallback);
        }
    }
}
