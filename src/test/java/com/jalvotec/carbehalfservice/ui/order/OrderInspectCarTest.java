/*
 * Covers the vehicle inspection table against the stub. OrderInspectCarActivity is started for the
 * arrived order with the check classes, and one row is given an answer, a remark and a photo.
 * Commit then saves the table, flags the order as filled and moves on to the quote screen. The
 * second test seeds a saved answer and reads it back through the detail's inspection link in
 * ViewInspectCarActivity. It checks the class, group, item, answer and remark in the order they
 * are shown.
 */
package com.jalvotec.carbehalfservice.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.ServerRule;
import com.jalvotec.carbehalfservice.ui.order.activity.OrderCreateActivity;
import com.jalvotec.carbehalfservice.ui.order.activity.OrderDetailActivity;
import com.jalvotec.carbehalfservice.ui.order.activity.OrderInspectCarActivity;
import com.jalvotec.carbehalfservice.ui.order.activity.ViewInspectCarActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The vehicle inspection table of a new-car inspection (classes "2,5"): filling it in on site,
 * and viewing it later from the order's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderInspectCarTest {

    private static final String ARRIVED = "2026121312000000000006";

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void fillsInAnswerRemarkAndPhotoThenQuotes() throws IOException {
        server.loginAs("13800000001");
        OrderInspectCarActivity.start(Screens.host(), ARRIVED, "2,5");
        OrderInspectCarActivity inspect = Screens.next(OrderInspectCarActivity.class);
        RecyclerView table = inspect.findViewById(R.id.recyclerView);
        // Row 2 is read below, so more than two rows must be bound first.
        ServerRule.waitFor(() -> table.getAdapter().getItemCount() > 2);

        // row 2 is 主驾座椅 (column 21): answer 污渍, a remark and a photo
        assertEquals("主驾座椅", Screens.shown(Screens.inRow(table, 2, R.id.txt_child_type)).trim());
        // Taps option 1 of the row's status list, which the saved table records as valuez 4 for
        // column 21.
        ServerRule.tap(Screens.row((RecyclerView) Screens.inRow(table, 2, R.id.rcc_status), 1));
        EditText remark = (EditText) Screens.inRow(table, 2, R.id.edt_remarks);
        remark.requestFocus();
        remark.setText("座椅有污渍");
        // The photo button starts a picker; its Intent is read next and answered with a small PNG
        // from the cache.
        ServerRule.tap(Screens.inRow(table, 2, R.id.img_take_photo));
        Intent pick = shadowOf(inspect).getNextStartedActivity();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "seat.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        shadowOf(inspect).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The row's status image shows once the photo is attached, so commit follows only after
        // it.
        ServerRule.waitFor(() -> Screens.inRow(table, 2, R.id.img_status).isShown());

        ServerRule.tap(inspect.findViewById(R.id.btn_commit));
        Screens.next(OrderCreateActivity.class);
        String saved = server.stub().state().inspections.get(ARRIVED).toString();
        // The list opens with a quoted string, so at least one photo path was saved with the
        // answer and remark for column 21.
        assertTrue(saved, saved.contains("\"column_id\":21,\"valuez\":4,\"remark\":\"座椅有污渍\",\"list\":[\""));
        // The order is flagged with 1 once its table is filled.
        assertEquals(1, server.stub().state().order(ARRIVED).is_fillout_inspect_vehicle_table);
    }

    @Test
    public void showsTheFilledTableFromTheDetail() {
        // Seeds a saved answer for column 21 with an empty photo list, so the view needs no
        // picture.
        server.stub().state().inspections.put(ARRIVED, (JsonArray) JsonParser.parseString(
                "[{\"order_no\":\"" + ARRIVED + "\",\"column_id\":21,\"valuez\":4,\"remark\":\"座椅有污渍\",\"list\":[]}]"));
        server.loginAs("13800000001");
        OrderDetailActivity.start(Screens.host(), ARRIVED);
        OrderDetailActivity detail = Screens.next(OrderDetailActivity.class);
        // The detail shows the inspection link only after the order has loaded.
        ServerRule.waitFor(() -> detail.findViewById(R.id.txt_show_inspection_car).isShown());

        ServerRule.tap(detail.findViewById(R.id.txt_show_inspection_car));
        ViewInspectCarActivity view = Screens.next(ViewInspectCarActivity.class);
        ServerRule.waitFor(() -> Screens.shown(view.findViewById(R.id.recyclerView)).contains("主驾座椅"));
        String shown = Screens.shown(view.findViewById(R.id.recyclerView));
        assertTrue(shown, shown.contains("内饰检查\n座椅\n主驾座椅\n污渍\n座椅有污渍\n"));
    }
}
