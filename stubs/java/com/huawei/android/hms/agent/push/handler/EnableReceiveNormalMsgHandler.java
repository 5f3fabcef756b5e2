// Stand-in for HMS Agent's EnableReceiveNormalMsgHandler (com.huawei.android.hms.agent): the call's result code, 0 = done.
package com.huawei.android.hms.agent.push.handler;

public interface EnableReceiveNormalMsgHandler {
    void onResult(int rst);
}
