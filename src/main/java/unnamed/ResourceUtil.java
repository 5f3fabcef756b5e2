/*
 * Reads string resources through the application instance, so no activity is needed, and hides the
 * soft keyboard for a view's window.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jalvotec.carbehalfservice.app.App;

/**
 * 资源文字与软键盘
 */
public class ResourceUtil {

    public static String getString(int resId) {
        return App.getInstance().getString(resId);
    }

    public static void hideSoftInput(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when the service is missing or the view is null; the keyboard is hidden for
        // the window that holds the view.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
