/*
 * Runs Alipay's blocking payV2 on a new thread and posts the outcome to the main looper, so the
 * callback always runs on the main thread.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付：在子线程调用 PayTask，结果回到主线程交给回调（9000 为成功）
 */
public class AlipayUtils {

    public static void pay(final Activity activity, final String orderInfo, final PayCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // The true flag asks PayTask to show its own loading indicator.
            final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            handler.post(() -> {
                // Any status other than "9000" counts as failure, and the memo text is passed on
                // and may be null.
                if ("9000".equals(result.get("resultStatus"))) {
                    callback.onSuccess(result.get("resultStatus"));
                } else {
                    callback.onFailure(result.get("memo"));
                }
            });
        }).start();
    }
}
