// Stand-in for HMS Agent's GetTokenHandler (com.huawei.android.hms.agent): the call's result code, 0 = done.
package com.huawei.android.hms.agent.push.handler;

public interface GetTokenHandler {
    void onResult(int rst);
}
