/*
 * Cancels a quoted order through OrderCancelActivity. The screen first loads the order. A return
 * visit is then recorded by confirming the date dialog and filling the remark dialog it opens.
 * Finally the finish button submits the typed reason. The stub state must then show the order in
 * state 4 with that reason as its remarks, and the new return record must carry the visit's
 * remark.
 */
package com.jalvotec.carbehalfservice.ui.order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.ServerRule;
import com.jalvotec.carbehalfservice.ui.order.activity.OrderCancelActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;
import unnamed.RxDialogEditSureCancel;

import static org.junit.Assert.assertEquals;

/**
 * Cancelling a quoted order with a reason, after a return visit to the customer.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderCancelTest {

    private static final String QUOTED = "2026121208000000000007";

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void recordsAReturnVisitAndCancelsTheOrderWithTheReason() {
        server.loginAs("13800000001");
        OrderCancelActivity.start(Screens.host(), QUOTED);
        OrderCancelActivity cancel = Screens.next(OrderCancelActivity.class);
        // Seeing the customer's needs text means the order has loaded, so the buttons below act on
        // real data.
        Screens.waitForText(cancel, R.id.edt_user_needs, "精洗加打蜡");

        ServerRule.tap(cancel.findViewById(R.id.txt_return_set));
        // Confirming the date dialog opens the remark dialog, so the latest dialog read next is
        // that one.
        ServerRule.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));
        RxDialogEditSureCancel remark = (RxDialogEditSureCancel) ShadowDialog.getLatestDialog();
        remark.getEditText().setText("客户暂不需要");
        ServerRule.tap(remark.getSureView());
        // The visit count reaching 1 marks the return record as saved before the cancel is sent.
        Screens.waitForText(cancel, R.id.txt_return_number, "回访次数: 1");

        ((EditText) cancel.findViewById(R.id.edt_remarks)).setText("客户不需要了");
        ServerRule.tap(cancel.findViewById(R.id.btn_finish));

        ServerRule.waitFor(cancel::isFinishing);
        State.Order order = server.stub().state().order(QUOTED);
        assertEquals(4, order.order_state_id);
        assertEquals("客户不需要了", order.remarks);
        // The new record is read at index 1, behind a record already in the stub's shared list.
        assertEquals("客户暂不需要", server.stub().state().returnRecords.get(1).remarks);
    }
}
