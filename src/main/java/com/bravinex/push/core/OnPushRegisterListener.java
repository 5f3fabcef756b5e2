package com.bravinex.push.core;

/**
 * Result codes here are PushCode.RESULT_OK (200) and PushCode.RESULT_ERROR (400).
 */
public interface OnPushRegisterListener {
    /**
     * 注册
     *
     * @param cmdResultCode 注册结果状态码，200表示结果正常
     * @param errorCode     华为，小米等返回的错误码
     * @return 返回true表示已经处理，不再继续注册
     */
    boolean onRegisterPush(int cmdResultCode, String errorCode);
}
