/*
 * Converts sizes using the system display metrics.
 */
package unnamed;

import android.content.res.Resources;

/**
 * dp / px 换算
 */
public class DisplayUtils {

    /** 设计稿宽度 (px) */
    private static final float DESIGN_WIDTH = 750f;

    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds the result, so 10 dp at density 2.75 gives 27.5 +
        // 0.5, which is 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** 设计稿上的 px 按屏幕宽度换算 */
    public static int toPx(int designPx) {
        // 100 design px on a 1080 px wide screen gives round(108000 / 750), which is 144.
        return Math.round(designPx * Resources.getSystem().getDisplayMetrics().widthPixels / DESIGN_WIDTH);
    }
}
