// Stand-in for the WeChat OpenSDK's WXAPIFactory (com.tencent.mm.opensdk.openapi): no WeChat app
// here. Every pay request comes back unpaid (errCode -2, "未支付") on the main looper, through
// handleIntent; only a test's own setNextPayResultForTest(0) makes the next one come back paid.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {
    private static int sNextErrCode = -2;

    /** 仅供测试：下一笔支付的结果码（0 为已支付） */
    public static void setNextPayResultForTest(int errCode) {
        sNextErrCode = errCode;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WXApi();
    }

    private static class WXApi implements IWXAPI {
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private final List<PayResp> mAnswers = new ArrayList<>();

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean sendReq(PayReq req) {
            PayResp resp = new PayResp();
            resp.errCode = sNextErrCode;
            resp.errStr = sNextErrCode == 0 ? "" : "未支付";
            resp.prepayId = req.prepayId;
            sNextErrCode = -2;
            mAnswers.add(resp);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            final List<PayResp> answers = new ArrayList<>(mAnswers);
            mAnswers.clear();
            mHandler.post(() -> {
                for (PayResp resp : answers) {
                    handler.onResp(resp);
                }
            });
            return !answers.isEmpty();
        }
    }
}
