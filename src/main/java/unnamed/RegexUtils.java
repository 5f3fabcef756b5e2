/*
 * Checks user input: mainland mobile numbers, digit-only strings and resident ID card numbers, the
 * last returning the text to show for the first rule that fails.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 输入校验: mobile numbers, digits and the Chinese resident ID card number.
 */
public class RegexUtils {

    /** 大陆手机号: 11 digits starting with 13..19 */
    public static boolean isMobile(String phone) {
        // Anchored match: "13912345678" passes, while "12912345678" (second digit 2) and any 10-
        // or 12-digit string fail; null is false.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isNumeric(String str) {
        // An empty string fails, because + needs at least one digit.
        return str != null && str.matches("^\\d+$");
    }

    /** 省级行政区代码 (the first two digits) */
    private static final String AREA_CODES =
            "11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,50,51,52,53,54,61,62,63,64,65,71,81,82,91";
    private static final String CHECK_CODES = "10X98765432";
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /**
     * 身份证校验: returns "有效" for a valid 15 or 18 digit number, else the reason shown to the user.
     */
    public static String validateIdCard(String idCard) throws ParseException {
        if (idCard == null || (idCard.length() != 15 && idCard.length() != 18)) {
            return "身份证号码长度应该为15位或18位";
        }
        // A 15-digit number is widened to the 18-digit layout, less its check character, by
        // inserting "19" after the six area digits, so both lengths give a 17-character body with
        // the birth date at positions 6 to 13.
        String body = idCard.length() == 18 ? idCard.substring(0, 17)
                : idCard.substring(0, 6) + "19" + idCard.substring(6, 15);
        if (!isNumeric(body)) {
            return "身份证15位号码都应为数字；18位号码除最后一位外，都应为数字";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing rejects impossible dates such as month 13 or February 30 instead of
        // rolling them into the next month.
        format.setLenient(false);
        String birth = body.substring(6, 14);
        Date birthday;
        try {
            birthday = format.parse(birth);
        } catch (ParseException e) {
            return "身份证生日无效";
        }
        // The year is known to be numeric here because the body already passed isNumeric.
        if (birthday.after(new Date()) || Integer.parseInt(birth.substring(0, 4)) < 1900) {
            return "身份证生日不在有效范围";
        }
        // Wrapping both sides in commas makes only whole two-digit codes match, so a code cannot
        // be found across the edge of two neighbouring entries.
        if (!("," + AREA_CODES + ",").contains("," + body.substring(0, 2) + ",")) {
            return "身份证地区编码错误";
        }
        if (idCard.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                // Each of the 17 body digits is multiplied by the weight at its position.
                sum += (body.charAt(i) - '0') * WEIGHTS[i];
            }
            // The remainder picks the expected last character: a sum of 189 leaves 2 and expects
            // X, and toUpperCase lets a lowercase x pass as well.
            if (Character.toUpperCase(idCard.charAt(17)) != CHECK_CODES.charAt(sum % 11)) {
                return "身份证无效，不是合法的身份证号码";
            }
        }
        return "有效";
    }
}
