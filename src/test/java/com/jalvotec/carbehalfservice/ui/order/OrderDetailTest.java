/*
 * Runs OrderDetailActivity against the stub for three seeded orders. A quoted order is hung up
 * with a reason, resumed and sent to payment. A paid order's image property opens a zoom dialog
 * and its file property downloads into AppConfig.DOWNLOAD_PATH, with or without a folder in the
 * stored value. A cancelled order records return visits through a date dialog and then a remark
 * dialog, across reloads and a rotation. The helper open logs in and starts the screen from the
 * test host; the rotation test builds the activity itself so it can recreate it.
 */
package com.jalvotec.carbehalfservice.ui.order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.ServerRule;
import com.jalvotec.carbehalfservice.model.event.RefreshEvent;
import com.jalvotec.carbehalfservice.ui.order.activity.OrderDetailActivity;
import com.jalvotec.carbehalfservice.ui.order.activity.OrderPayActivity;
import com.jalvotec.carbehalfservice.ui.order.dialog.ReturnRecordAddDialog;
import com.jalvotec.carbehalfservice.ui.order.dialog.ReturnRecordViewDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import unnamed.AppConfig;
import unnamed.RxDialogEditSureCancel;
import unnamed.RxDialogScaleView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * An order's detail: acting on a quoted order, its properties (image, file), and the customer's
 * return visits of a cancelled one.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    private static final String QUOTED = "2026121208000000000007";
    /** Paid car wash with a text, an image and a file property. */
    private static final String PAID = "2026110509000000000009";
    private static final String CANCELLED = "2026102010000000000010";

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void hangsUpResumesAndGoesToPayment() {
        OrderDetailActivity detail = open(QUOTED);
        Screens.waitForText(detail, R.id.txt_user_needs, "精洗加打蜡");

        // Hanging up asks for a reason in a dialog; the same button then reads the resume text and
        // the order is in state 8.
        ServerRule.tap(detail.findViewById(R.id.btn_hang_up));
        RxDialogEditSureCancel reason = (RxDialogEditSureCancel) ShadowDialog.getLatestDialog();
        reason.getEditText().setText("客户改约明天");
        ServerRule.tap(reason.getSureView());
        Screens.waitForText(detail, R.id.btn_hang_up, "恢复订单");
        assertEquals(8, server.stub().state().order(QUOTED).order_state_id);

        // A second tap on that button resumes without a reason, back to state 7 and the hang-up
        // label.
        ServerRule.tap(detail.findViewById(R.id.btn_hang_up));
        Screens.waitForText(detail, R.id.btn_hang_up, "挂起订单");
        assertEquals(7, server.stub().state().order(QUOTED).order_state_id);

        ServerRule.tap(detail.findViewById(R.id.btn_pay));
        Screens.next(OrderPayActivity.class);
    }

    @Test
    public void zoomsAnImageAndDownloadsAFileWhereItIsLookedFor() {
        OrderDetailActivity detail = open(PAID);
        RecyclerView properties = detail.findViewById(R.id.rcc_property);
        // Three rows: text, image and file in that order, so positions 1 and 2 below are the image
        // and the file.
        ServerRule.waitFor(() -> properties.getAdapter().getItemCount() == 3);

        ServerRule.tap(Screens.inRow(properties, 1, R.id.img_property_value));
        assertTrue(ShadowDialog.getLatestDialog() instanceof RxDialogScaleView);

        // Before the download the row offers the file by name; after it the text turns to an open
        // prompt and the file exists under DOWNLOAD_PATH with that name.
        assertEquals("点击下载:/9-sheet.pdf", Screens.shown(Screens.inRow(properties, 2, R.id.txt_property_value)).trim());
        ServerRule.tap(Screens.inRow(properties, 2, R.id.txt_property_value));
        ServerRule.waitFor(() -> Screens.shown(Screens.inRow(properties, 2, R.id.txt_property_value)).startsWith("点击打开"));
        assertTrue(new File(AppConfig.DOWNLOAD_PATH, "9-sheet.pdf").isFile());
    }

    @Test
    public void downloadsAFileStoredWithoutAFolder() {
        // Replaces the file property's stored value with a bare name and no folder, to check that
        // the download still finds and names the file.
        server.stub().state().order(PAID).dyncInfo.get(2).getAsJsonObject().addProperty("dymc_value", "sheet.pdf");
        OrderDetailActivity detail = open(PAID);
        RecyclerView properties = detail.findViewById(R.id.rcc_property);
        ServerRule.waitFor(() -> properties.getAdapter().getItemCount() == 3);

        assertEquals("点击下载:/sheet.pdf", Screens.shown(Screens.inRow(properties, 2, R.id.txt_property_value)).trim());
        ServerRule.tap(Screens.inRow(properties, 2, R.id.txt_property_value));
        ServerRule.waitFor(() -> Screens.shown(Screens.inRow(properties, 2, R.id.txt_property_value)).startsWith("点击打开"));
        assertTrue(new File(AppConfig.DOWNLOAD_PATH, "sheet.pdf").isFile());
    }

    @Test
    public void recordsAReturnVisitOnceWhateverTheReloads() {
        OrderDetailActivity detail = open(CANCELLED);
        Screens.waitForText(detail, R.id.txt_return_number, "回访次数: 0");

        ServerRule.tap(detail.findViewById(R.id.txt_return_set));
        ServerRule.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));
        RxDialogEditSureCancel remark = (RxDialogEditSureCancel) ShadowDialog.getLatestDialog();
        remark.getEditText().setText("客户说下次再约");
        ServerRule.tap(remark.getSureView());
        Screens.waitForText(detail, R.id.txt_return_number, "回访次数: 1");
        assertEquals("客户说下次再约", server.stub().state().returnRecords.get(1).remarks);

        // The posted RefreshEvent reloads the screen; the count must still read 1, so a reload
        // does not add the visit again.
        EventBus.getDefault().post(new RefreshEvent(5));
        Screens.waitForText(detail, R.id.txt_return_number, "回访次数: 1");
        ServerRule.tap(detail.findViewById(R.id.img_return_set));
        // The record list is a dialog fragment found by its tag; after the reload it must hold
        // exactly one entry.
        ReturnRecordViewDialog list = (ReturnRecordViewDialog) detail.getSupportFragmentManager().findFragmentByTag("ReturnRecordView");
        assertEquals(1, ((RecyclerView) list.getDialog().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void theReturnVisitCalendarOutlivesARotation() {
        server.loginAs("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", CANCELLED);
        // Built through a controller rather than open, so that recreate can rebuild this same
        // activity.
        ActivityController<OrderDetailActivity> controller = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup();
        Screens.waitForText(controller.get(), R.id.txt_return_number, "回访次数: 0");
        ServerRule.tap(controller.get().findViewById(R.id.txt_return_set));

        // the screen is built again with the calendar open
        OrderDetailActivity detail = controller.recreate().get();
        Screens.waitForText(detail, R.id.txt_return_number, "回访次数: 0");
        // After recreation the date dialog is a fragment found under its tag, and its confirm
        // button must still lead to the remark dialog.
        ReturnRecordAddDialog calendar = (ReturnRecordAddDialog) detail.getSupportFragmentManager().findFragmentByTag("SelectReturnDate");
        ServerRule.tap(((AlertDialog) calendar.getDialog()).getButton(Dialog.BUTTON_POSITIVE));
        RxDialogEditSureCancel remark = (RxDialogEditSureCancel) ShadowDialog.getLatestDialog();
        remark.getEditText().setText("客户说下次再约");
        ServerRule.tap(remark.getSureView());
        Screens.waitForText(detail, R.id.txt_return_number, "回访次数: 1");
    }

    private OrderDetailActivity open(String orderNo) {
        server.loginAs("13800000001");
        OrderDetailActivity.start(Screens.host(), orderNo);
        return Screens.next(OrderDetailActivity.class);
    }
}
