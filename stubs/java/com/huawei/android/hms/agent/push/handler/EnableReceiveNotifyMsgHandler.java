// Stand-in for HMS Agent's EnableReceiveNotifyMsgHandler (com.huawei.android.hms.agent): the call's result code, 0 = done.
package com.huawei.android.hms.agent.push.handler;

public interface EnableReceiveNotifyMsgHandler {
    void onResult(int rst);
}
