/*
 * Listener that HuaweiPushRevicer passes each push event to, packed in an Intent.
 */
package com.bravinex.push.common;

import android.content.Intent;

/**
 * 用于接受华为推送回调的接口
 */
public interface IPushCallback {
    void onReceive(Intent intent);
}
