/*
 * Reads an order state written as text into an int, using -1 for text that is not a number.
 */
package unnamed;

/**
 * 订单状态文本转数字
 */
public class OrderStateUtils {

    /** The state as a number, or -1 when the text is not one. */
    public static int parseInt(String state) {
        try {
            // Surrounding spaces are dropped first, so " 3 " gives 3; a null state throws from
            // trim before parsing.
            return Integer.parseInt(state.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
