/*
 * Subclasses implement onDebouncedClick. The final onClick lets one click through and then blocks
 * further clicks on every instance, because the flag is static, until the posted runnable runs on
 * the view's message queue.
 */
package unnamed;

import android.view.View;

/**
 * 防重复点击的事件监听
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    static boolean clickEnabled = true;

    /**
     * 重新允许点击
     */
    private static final Runnable resetClickRunnable = new Runnable() {
        @Override
        public void run() {
            clickEnabled = true;
        }
    };

    @Override
    public final void onClick(View v) {
        if (clickEnabled) {
            clickEnabled = false;
            v.post(resetClickRunnable);
            onDebouncedClick(v);
        }
    }

    /**
     * 点击事件
     */
    public abstract void onDebouncedClick(View v);
}
