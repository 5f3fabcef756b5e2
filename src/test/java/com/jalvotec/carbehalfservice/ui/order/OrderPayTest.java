/*
 * Robolectric tests that drive the order payment screen against the backend kept by ServerRule,
 * then check the order in server.stub().state(). Every test starts through open(), which logs in
 * by phone number, launches OrderPayActivity for QUOTED through Screens and waits until the order
 * has loaded with WeChat shown as the pay mode. payByBalance then switches to balance pay in the
 * pay-mode popup and types the password on the keyboard popup; both popups are reached by
 * reflection in popup(). Results are read from whether the screen finishes, from the latest toast
 * and from order_state_id, which is 7 before payment and 5 after a balance payment.
 */
package com.jalvotec.carbehalfservice.ui.order;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.ServerRule;
import com.jalvotec.carbehalfservice.ui.order.activity.OrderPayActivity;
import com.jalvotec.carbehalfservice.ui.order.activity.OrderPayResultActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Collecting payment for a quoted order: from the wallet balance with the pay password, or by
 * WeChat, whose stand-in answers unpaid; the result screen shows what the server holds.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {

    /** Quoted (state 7) car wash of 张伟 (pay password 654321, balance 199.7): 1 × 80 yuan. */
    private static final String QUOTED = "2026121208000000000007";

    /**
     * A fresh rule for each test. order() and the balance check read its stub state, and
     * balanceShortOfTheTotalIsRefused edits that state before paying, so the app pays against
     * whatever the test has set there.
     */
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void paysFromTheBalanceWithThePayPassword() {
        OrderPayActivity pay = payByBalance("654321");

        // Finishing the pay screen is the only sign of success the app gives here, so the test
        // waits for it before expecting the state to move from 7 to 5.
        ServerRule.waitFor(pay::isFinishing);
        assertEquals(5, order().order_state_id);
    }

    @Test
    public void wrongPayPasswordLeavesTheOrderUnpaid() {
        OrderPayActivity pay = payByBalance("123123");

        // The answer comes from the server asynchronously, so the test waits for the toast first;
        // only after that do the unfinished screen and the unchanged state 7 mean anything.
        ServerRule.waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        assertEquals(7, order().order_state_id);
    }

    @Test
    public void balanceShortOfTheTotalIsRefused() {
        // A unit price of 500 makes the total 1 × 500 = 500, which is above the 199.7 balance. The
        // balance must then be left untouched to within 0.001.
        order().product_unit = 500;
        payByBalance("654321");

        ServerRule.waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(7, order().order_state_id);
        assertEquals(199.7, server.stub().state().userByPhone("13800000001").balance, 0.001);
    }

    @Test
    public void wechatPaymentStaysUnpaidUntilSettled() {
        OrderPayActivity pay = open();
        // No mode is picked, so pay goes by WeChat, the mode that open() waited to see.
        ServerRule.tap(pay.findViewById(R.id.txt_pay));

        // A recorded payment shows the request reached the server. Idling the main looper then
        // runs the pending callbacks, so the checks that no screen was started and the state is
        // still 7 see the app's final reaction.
        ServerRule.waitFor(() -> !server.stub().state().payments.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(7, order().order_state_id);

        // The result screen is started by hand twice from the same server data: once before
        // settleOrderPayment, to see the unpaid text, and once after it, to see the paid text.
        OrderPayResultActivity.start(Screens.host(), QUOTED);
        OrderPayResultActivity unpaid = Screens.next(OrderPayResultActivity.class);
        Screens.waitForText(unpaid, R.id.txt_pay_result, "订单未支付");

        assertTrue(server.stub().settleOrderPayment(QUOTED));
        OrderPayResultActivity.start(Screens.host(), QUOTED);
        OrderPayResultActivity paid = Screens.next(OrderPayResultActivity.class);
        Screens.waitForText(paid, R.id.txt_pay_result, "订单已支付");
        // the 5 s countdown closes both result screens
        ServerRule.waitFor(() -> unpaid.isFinishing() && paid.isFinishing());
    }

    private OrderPayActivity open() {
        server.loginAs("13800000001");
        OrderPayActivity.start(Screens.host(), QUOTED);
        OrderPayActivity pay = Screens.next(OrderPayActivity.class);
        Screens.waitForText(pay, R.id.txt_order_type, "洗车美容");
        Screens.waitForText(pay, R.id.txt_pay_mode, "微信");
        return pay;
    }

    /** Picks the balance in the pay-mode popup, taps pay and types the password on the keyboard. */
    private OrderPayActivity payByBalance(String password) {
        // Taps the pay-mode row, picks the balance entry in the popup, checks that the label now
        // reads the balance mode, taps pay, then types each digit of the password.
        OrderPayActivity pay = open();
        ServerRule.tap(pay.findViewById(R.id.lyt_pay_mode));
        ServerRule.tap(popup(pay, "payModePopup").findViewById(R.id.lyt_balance));
        assertEquals("余额", Screens.text(pay, R.id.txt_pay_mode));
        ServerRule.tap(pay.findViewById(R.id.txt_pay));
        ViewGroup keyboard = popup(pay, "passwordPopup").findViewById(R.id.KeyboardView_pay);
        for (char digit : password.toCharArray()) {
            // Each keyboard row holds three keys. Digits 1–9 map to indices 0–8 and '0' maps to
            // 10, which is row 3, column 1. For example, '6' gives 5, that is row 1, column 2.
            // Index 9 is never tapped.
            int key = digit == '0' ? 10 : digit - '1';
            ServerRule.tap(((ViewGroup) keyboard.getChildAt(key / 3)).getChildAt(key % 3));
        }
        return pay;
    }

    /**
     * Looks the order up in the live server state on every call, so assertions see the changes the
     * app made.
     */
    private State.Order order() {
        return server.stub().state().order(QUOTED);
    }

    /**
     * Reads the activity's private PopupWindow field by its name. A missing field fails the test
     * with an AssertionError; a popup not yet created makes getContentView throw a
     * NullPointerException.
     */
    private static View popup(OrderPayActivity pay, String name) {
        try {
            Field field = OrderPayActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            return ((PopupWindow) field.get(pay)).getContentView();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
