/*
 * Shows short or long toasts from anywhere through the application context. The many named styles
 * are aliases that all end in the same plain Toast, so success, error, info and warning look alike
 * and differ only in the name the screen calls.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.jalvotec.carbehalfservice.app.App;

/**
 * 提示信息: one toast for every style the screens name (success / error / info / warning / plain).
 */
public class ToastUtils {

    private static void toast(Context context, String msg, int duration) {
        // Toast.makeText needs a thread with a Looper, so callers belong on the main thread.
        Toast.makeText(context, msg, duration).show();
    }

    private static void toast(String msg, int duration) {
        // The application instance lets a toast show with no activity at hand.
        toast(App.getInstance(), msg, duration);
    }

    /** 成功 */
    public static void showSuccess(String msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public static void showSuccessToast(String msg) {
        showSuccess(msg);
    }

    /** 错误 */
    public static void showError(String msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public static void showErrorToast(String msg) {
        showError(msg);
    }

    public static void showFail(String msg) {
        showError(msg);
    }

    public static void error(String msg) {
        showError(msg);
    }

    /** 信息 */
    public static void showInfo(String msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public static void showNotice(String msg) {
        showInfo(msg);
    }

    public static void showTip(String msg) {
        showInfo(msg);
    }

    public static void showMessage(String msg) {
        showInfo(msg);
    }

    /** 警告 */
    public static void showWarning(String msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public static void showWarn(String msg) {
        showWarning(msg);
    }

    public static void warning(String msg) {
        showWarning(msg);
    }

    /** 普通 */
    public static void show(String msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg, boolean isLong) {
        // The only overload that takes a context; isLong picks LENGTH_LONG.
        toast(context, msg, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public static void normal(String msg) {
        show(msg);
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showShort(String msg) {
        show(msg);
    }

    public static void showLong(String msg) {
        // The one named style that stays up for LENGTH_LONG.
        toast(msg, Toast.LENGTH_LONG);
    }
}
