// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): no Alipay here. Every payment comes
// back unpaid (resultStatus 6001, memo "未支付"); only a test's own setNextResultForTest("9000")
// makes the next one come back paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String sNextResultStatus = "6001";

    /** 仅供测试：下一笔支付的 resultStatus（"9000" 为已支付） */
    public static void setNextResultForTest(String resultStatus) {
        sNextResultStatus = resultStatus;
    }

    public PayTask(Activity activity) {
    }

    /**
     * Returns at once without opening any payment page, whereas the real payV2 blocks its thread
     * while the user pays.
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", sNextResultStatus);
        result.put("memo", "9000".equals(sNextResultStatus) ? "" : "未支付");
        result.put("result", "");
        sNextResultStatus = "6001";
        return result;
    }
}
