/*
 * Plain JUnit checks, without Robolectric, of RegexUtils and NumberUtils in the same package, with
 * inputs chosen to hit each rule.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The input rules the login, registration, certification and payment screens rest on. */
public class InputRulesTest {

    @Test
    public void mobileNumberIsElevenDigitsStartingWithOneThreeToNine() {
        assertTrue(RegexUtils.isMobile("13800138000"));
        // Ten digits fail on length, and a 2 after the leading 1 fails on the second digit.
        assertFalse(RegexUtils.isMobile("1380013800"));
        assertFalse(RegexUtils.isMobile("12800138000"));
    }

    @Test
    public void idCardNeedsValidBirthdayAreaAndCheckDigit() throws Exception {
        assertEquals("有效", RegexUtils.validateIdCard("11010519491231002X"));
        assertEquals("身份证无效，不是合法的身份证号码", RegexUtils.validateIdCard("110105194912310021"));
        // A 13th month gives the birthday message, not the general invalid one given to the valid
        // date with a wrong check digit.
        assertEquals("身份证生日无效", RegexUtils.validateIdCard("110105194913310021"));
    }

    @Test
    public void moneyIsRoundedHalfUpToTwoDecimals() {
        assertEquals("12.50", NumberUtils.format("12.5", 2));
        // 0.125 rounds up to 0.13 under half-up, where half-even would give 0.12.
        assertEquals("0.13", NumberUtils.format("0.125", 2));
    }
}
