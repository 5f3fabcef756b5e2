/*
 * Returns true when called within 2000 ms of the last call. Every call, repeated or not, updates
 * the shared timestamp.
 */
package unnamed;

/**
 * 重复点击辅助类
 */
public class RepeatClickChecker {
    private static final long DELAY_2_SECONDS = 2000;  // 2秒以内算重复

    public static long lastClickTime = 0;

    public static boolean isRepeatClick() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isRepeat = currentTimeMillis - lastClickTime < DELAY_2_SECONDS;
        lastClickTime = currentTimeMillis;
        return isRepeat;
    }
}
