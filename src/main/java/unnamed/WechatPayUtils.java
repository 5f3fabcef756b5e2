/*
 * Starts a WeChat payment: registers the app with the open SDK, copies the order fields into a
 * PayReq, sends it and maps the response code onto PayCallback.
 */
package unnamed;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：注册 appId，发起 PayReq，把微信返回的结果交给回调（0 为成功）
 */
public class WechatPayUtils {

    public static void pay(Context context, String appId, WechatPayModel model, final PayCallback callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
        PayReq req = new PayReq();
        // The request's appId comes from the model; the appId argument only creates and registers
        // the API object.
        req.appId = model.appid;
        req.partnerId = model.partnerid;
        req.prepayId = model.prepayid;
        req.packageValue = model.packageValue;
        req.nonceStr = model.noncestr;
        req.timeStamp = model.timestamp;
        req.sign = model.sign;
        api.sendReq(req);
        api.handleIntent(null, resp -> {
            // Success passes the code as text, "0"; any other code calls onFailure with
            // resp.errStr rather than the code.
            if (resp.errCode == 0) {
                callback.onSuccess(String.valueOf(resp.errCode));
            } else {
                callback.onFailure(resp.errStr);
            }
        });
    }
}
