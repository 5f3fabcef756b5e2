/*
 * Rounds a decimal string half up to a fixed number of places and prints it without exponent
 * notation.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * 金额文字: a number rounded half up to the given decimals, e.g. format("12.5", 2) is "12.50".
 */
public class NumberUtils {

    public static String format(String number, int scale) {
        // A non-numeric string throws NumberFormatException from BigDecimal; "2.345" at scale 2
        // gives "2.35".
        return new BigDecimal(number).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
