/*
 * Drives OrderCreateActivity, the quote screen, against the stub server. The helper open logs in,
 * starts the screen for an order and waits for its needs text. The helper type sets a field and
 * idles the main looper, and addProperty opens the property-type chooser and names a new property.
 * The tests cover a full quote with text and file properties plus car info, and refusals for a
 * price under the reserve or a zero quantity, where the order stays in state 2. They also cover a
 * photo dropped after a refused car entry and a property row reused after a deletion.
 */
package com.jalvotec.carbehalfservice.ui.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.ServerRule;
import com.jalvotec.carbehalfservice.ui.order.activity.OrderCreateActivity;
import com.jalvotec.carbehalfservice.ui.order.activity.OrderDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubserver.State;
import unnamed.AddPropertyDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Quoting an order on arrival: car info (designated driving, module 1), a property, quantity and
 * unit price; the order then awaits payment (state 7).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderCreateTest {

    /** Designated driving in service (reserve price 50 a unit). */
    private static final String IN_SERVICE = "2026121311000000000005";
    /** New-car inspection on site (reserve price 200 a unit). */
    private static final String ARRIVED = "2026121312000000000006";

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void entersTheCarAndQuotesTheOrder() throws IOException {
        State.Order arrived = server.stub().state().order(IN_SERVICE);
        // Start and end places are put on the stub order before the screen opens, so it loads with
        // both set.
        arrived.start_place = "23.129,113.264";
        arrived.end_place = "23.135,113.270";
        OrderCreateActivity create = open(IN_SERVICE, "酒后代驾");
        type(create, R.id.edt_brand, "丰田");
        type(create, R.id.edt_kilometer, "52000");
        AddPropertyDialog text = addProperty(create, 0, "代驾路线");
        text.getValueEdit().setText("机场到市区");
        ServerRule.tap(text.getSureButton());
        // a file property: picked, uploaded, and its stored path kept as the value
        ServerRule.tap(addProperty(create, 2, "行驶证").getSureButton());
        // Written into the app cache so the result Intent can point at it with a file Uri.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "license.pdf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("%PDF".getBytes());
        }
        // Answers the picker the screen started with the file's Uri, as if the user chose it; the
        // upload starts from this result.
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        // Two rows means both the text property and the uploaded file property were added.
        ServerRule.waitFor(() -> ((RecyclerView) create.findViewById(R.id.rcc_property)).getAdapter().getItemCount() == 2);
        type(create, R.id.edt_buy_number, "2");
        type(create, R.id.edt_price, "120");
        ServerRule.tap(create.findViewById(R.id.btn_create));

        Screens.next(OrderDetailActivity.class);
        State.Order order = server.stub().state().order(IN_SERVICE);
        // 120 a unit is above this order's reserve of 50, and quantity 2 is positive, so the quote
        // is taken and the order moves to state 7.
        assertEquals(7, order.order_state_id);
        assertEquals(2, order.product_quantity);
        assertEquals(120, order.product_unit, 0.001);
        assertTrue(order.dyncInfo.toString().contains("机场到市区"));
        // The file property's stored value is a path under upload/ returned by the server, not the
        // local cache path.
        assertTrue(order.dyncInfo.toString().contains("\"dymc_key\":\"行驶证\",\"dymc_value\":\"upload/"));
        assertEquals("丰田", server.stub().state().carInfos.get(IN_SERVICE).fields.get("brand").getAsString());
    }

    @Test
    public void unitPriceUnderTheReservePriceIsRefused() {
        OrderCreateActivity create = open(ARRIVED, "新车验车");
        type(create, R.id.edt_price, "150");
        ServerRule.tap(create.findViewById(R.id.btn_create));

        // 150 is under this order's 200 reserve, so a toast names the minimum and the order stays
        // in state 2.
        assertEquals("商品单价有误,商品不得少于最低价格200.0元", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.stub().state().order(ARRIVED).order_state_id);
    }

    @Test
    public void aQuantityOfNoneIsRefused() {
        OrderCreateActivity create = open(ARRIVED, "新车验车");
        // The price of 250 is above the reserve, so only the quantity of 0 can cause the refusal.
        type(create, R.id.edt_buy_number, "0");
        type(create, R.id.edt_price, "250");
        ServerRule.tap(create.findViewById(R.id.btn_create));

        assertEquals("商品数量有误", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.stub().state().order(ARRIVED).order_state_id);
    }

    @Test
    public void aUnitPriceOverTheReservePriceIsTakenForTwoUnits() {
        OrderCreateActivity create = open(ARRIVED, "新车验车");
        type(create, R.id.edt_buy_number, "2");
        // 300 is over the 200 reserve and the quantity is 2, so both checks pass.
        type(create, R.id.edt_price, "300");
        ServerRule.tap(create.findViewById(R.id.btn_create));

        Screens.next(OrderDetailActivity.class);
        assertEquals(7, server.stub().state().order(ARRIVED).order_state_id);
        assertEquals(2, server.stub().state().order(ARRIVED).product_quantity);
    }

    @Test
    public void aPhotoDeletedAfterARefusedCarEntryIsNotSent() throws Exception {
        State.Order order = server.stub().state().order(IN_SERVICE);
        order.start_place = "23.129,113.264";
        order.end_place = "23.135,113.270";
        OrderCreateActivity create = open(IN_SERVICE, "酒后代驾");
        type(create, R.id.edt_brand, "丰田");
        type(create, R.id.edt_kilometer, "52000");
        // hung up meanwhile: the car entry is refused
        order.order_state_id = 8;
        ServerRule.tap(create.findViewById(R.id.btn_create));
        ServerRule.waitFor(() -> "订单当前不可录入车辆信息".equals(ShadowToast.getTextOfLatestToast()));
        // Back to state 2 so the next car entry can be accepted.
        order.order_state_id = 2;

        // a photo picked, then deleted
        ServerRule.tap(create.findViewById(R.id.txt_add_car_photo));
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "car.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        RecyclerView photos = create.findViewById(R.id.rcc_car_photo);
        ServerRule.tap(Screens.inRow(photos, 0, R.id.img_delete_photo));
        // The adapter is empty after the delete; the final assertion shows the photo was not kept
        // for upload elsewhere either.
        assertEquals(0, photos.getAdapter().getItemCount());

        Thread.sleep(1100); // the create button takes one tap a second
        ServerRule.tap(create.findViewById(R.id.btn_create));
        // The car info appears in the stub only when an entry is accepted, so its key marks the
        // second submit going through.
        ServerRule.waitFor(() -> server.stub().state().carInfos.containsKey(IN_SERVICE));
        assertEquals(0, server.stub().state().carInfos.get(IN_SERVICE).img_list.size());
    }

    @Test
    public void aReusedPropertyRowShowsItsOwnValue() {
        // rescue (module 2) asks for 故障描述 and 救援地址
        OrderCreateActivity create = open("2026121109000000000008", "搭电救援");
        RecyclerView properties = create.findViewById(R.id.rcc_property);
        // Both properties the module asks for must be rows before row 0 is typed into and deleted.
        ServerRule.waitFor(() -> properties.getAdapter().getItemCount() == 2);
        ((EditText) Screens.inRow(properties, 0, R.id.edt_property_value)).setText("电瓶亏电");
        // Deleting row 0 moves the second property into position 0, so that row's views are bound
        // again to another property.
        ServerRule.tap(Screens.inRow(properties, 0, R.id.img_delete));

        // 救援地址 now takes the first row's box: empty, as its value is
        assertEquals("救援地址", Screens.shown(Screens.inRow(properties, 0, R.id.txt_property_key)).trim());
        assertEquals("", Screens.shown(Screens.inRow(properties, 0, R.id.edt_property_value)).trim());
    }

    /**
     * Every test logs in as the same supplier; the needs text confirms the order was fetched
     * before the test acts.
     */
    private OrderCreateActivity open(String orderNo, String needs) {
        server.loginAs("13800000001");
        OrderCreateActivity.start(Screens.host(), orderNo);
        OrderCreateActivity create = Screens.next(OrderCreateActivity.class);
        Screens.waitForText(create, R.id.edt_user_needs, needs);
        return create;
    }

    /** Picks a property type (0 text, 1 image, 2 file) and names the property. */
    private static AddPropertyDialog addProperty(OrderCreateActivity create, int type, String key) {
        // The chooser is an AlertDialog list; clicking index type opens the AddPropertyDialog
        // returned, and callers fill in the value and tap sure.
        ServerRule.tap(create.findViewById(R.id.txt_add_property));
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(type);
        AddPropertyDialog property = (AddPropertyDialog) ShadowDialog.getLatestDialog();
        property.getKeyEdit().setText(key);
        return property;
    }

    private static void type(OrderCreateActivity create, int id, String text) {
        ((EditText) create.findViewById(id)).setText(text);
        // Idling the main looper runs whatever the edit posted before the next tap or check.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
