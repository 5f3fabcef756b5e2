// Stand-in for HMS Agent's ConnectHandler (com.huawei.android.hms.agent): connect result, 0 = connected.
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {
    void onConnect(int rst);
}
