package com.jalvotec.carbehalfservice.ui.order;

import android.widget.EditText;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.ServerRule;
import com.jalvotec.carbehalfservice.ui.order.activity.OrderCancelActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;

import static org.junit.Assert.assertEquals;

/**
 * Cancelling a quoted order with a reason.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderCancelTest {

    private static final String QUOTED = "2026121208000000000007";

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void cancelsTheOrderWithTheReason() {
        server.loginAs("13800000001");
        OrderCancelActivity.start(Screens.host(), QUOTED);
        OrderCancelActivity cancel = Screens.next(OrderCancelActivity.class);
        Screens.waitForText(cancel, R.id.edt_user_needs, "精洗加打蜡");

        ((EditText) cancel.findViewById(R.id.edt_remarks)).setText("客户不需要了");
        Screens.tap(cancel.findViewById(R.id.btn_finish));

        ServerRule.waitFor(cancel::isFinishing);
        State.Order order = server.stub().state().order(QUOTED);
        assertEquals(4, order.order_state_id);
        assertEquals("客户不需要了", order.remarks);
    }
}
