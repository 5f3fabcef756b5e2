/*
 * Colors the status bar of an activity's window, either as a darkened solid color or as a
 * transparent bar with the content laid out beneath it.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色
 */
public class StatusBarUtils {

    /** The color darkened by alpha (0 keeps it, 255 is black). */
    public static void setColor(Activity activity, int color, int alpha) {
        // a scales each channel toward black: red 200 with alpha 51 gives a = 0.8 and 200*0.8+0.5
        // truncates to 160; Color.rgb drops the input color's own alpha, so the bar is opaque.
        float a = 1 - alpha / 255f;
        int darker = Color.rgb((int) (Color.red(color) * a + 0.5), (int) (Color.green(color) * a + 0.5),
                (int) (Color.blue(color) * a + 0.5));
        Window window = activity.getWindow();
        // The window paints a status bar color only when it draws the system bar backgrounds
        // itself.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(darker);
    }

    /** A transparent status bar over the screen's top image (the view). */
    public static void setStatusBarColor(Activity activity, View view) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // These flags lay the content out under the status bar, so the top image shows through the
        // transparent bar.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
