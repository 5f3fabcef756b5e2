/*
 * Drives the supplier's side of order intake against the stub server as supplier 1001. setUp logs
 * in and fixes the latitude and longitude system properties; tearDown clears them and restores the
 * default time zone. The tests check MainActivity's module grids, OrderShowActivity's state tabs
 * and paging, and OrderAcceptActivity's accept, decline, depart, arrive, hang-up and map marker,
 * each through the stub's order state. openAccept builds the accept screen directly and waits for
 * its status text. giveReason answers the reason dialog, layout sizes a list so its rows are
 * bound, and list finds a tab's page.
 */
package com.jalvotec.carbehalfservice.ui.order;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.ServerRule;
import com.jalvotec.carbehalfservice.ui.MainActivity;
import com.jalvotec.carbehalfservice.ui.order.activity.OrderAcceptActivity;
import com.jalvotec.carbehalfservice.ui.order.activity.OrderCreateActivity;
import com.jalvotec.carbehalfservice.ui.order.activity.OrderInspectCarActivity;
import com.jalvotec.carbehalfservice.ui.order.activity.OrderShowActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import stubserver.State;
import unnamed.RxDialogEditSureCancel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Order tab, a module's orders, and taking an order to the customer, as supplier 1001. */
@RunWith(RobolectricTestRunner.class)
public class OrderIntakeTest {
    private static final String POOL = "2026121409000000000001";     // state 1, module 101, free
    private static final String ASSIGNED = "2026121310000000000004"; // state 6, assigned to 1001
    private static final String SERVING = "2026121311000000000005";  // state 2, 1001, not departed
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        server.loginAs("13800000001");
        // Set before any screen starts and removed in tearDown, so no other test sees these
        // values.
        System.setProperty("amap.latitude", "23.1291");
        System.setProperty("amap.longitude", "113.2644");
    }

    @After
    public void tearDown() {
        System.clearProperty("amap.latitude");
        System.clearProperty("amap.longitude");
        // Passing null drops the zone set by the minute-52 test, so later tests use the system
        // zone again.
        TimeZone.setDefault(null);
    }

    private State.Order order(String no) {
        return server.stub().state().order(no);
    }

    private OrderAcceptActivity openAccept(String orderNo) {
        // The order number travels in the orderId extra, the same key the detail rotation test
        // uses.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderAcceptActivity.class).putExtra("orderId", orderNo);
        OrderAcceptActivity activity = Robolectric.buildActivity(OrderAcceptActivity.class, intent).setup().get();
        TextView status = activity.findViewById(R.id.txt_order_status);
        // An empty status means the order has not loaded yet; buttons are only tapped once it
        // shows.
        ServerRule.waitFor(() -> status.getText().length() > 0);
        return activity;
    }

    /** Types the reason into the open reason dialog and confirms it. */
    private void giveReason(String reason) {
        RxDialogEditSureCancel dialog = (RxDialogEditSureCancel) ShadowDialog.getLatestDialog();
        dialog.getEditText().setText(reason);
        dialog.getSureView().performClick();
    }

    private static void layout(RecyclerView list) {
        // A real size is needed for a RecyclerView to bind rows; without it
        // findViewHolderForAdapterPosition returns null. The 480 by 2000 box is large enough for
        // every row these tests reach.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
    }

    @Test
    public void grantedTileOpensItsOrdersOthersWarn() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RecyclerView top = main.findViewById(R.id.rcc_nine_module);
        RecyclerView bottom = main.findViewById(R.id.rcc_four_module);
        // Both grids must be filled, nine top tiles and four bottom, before they are laid out and
        // clicked.
        ServerRule.waitFor(() -> top.getAdapter() != null && top.getAdapter().getItemCount() == 9 && bottom.getAdapter().getItemCount() == 4);
        layout(top);
        layout(bottom);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // top slot 0 is default module 1 (代叫代驾), granted by medal 1
        top.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderShowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("代叫代驾", next.getStringExtra("moduleName"));
        // bottom slot 1 is default module 7 (维修保养): no medal grants it
        bottom.findViewHolderForAdapterPosition(1).itemView.performClick();
        // No Intent follows a click on a tile no medal grants; only a toast saying the permission
        // is missing.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("没有这个权限"));
        controller.pause().stop().destroy();
    }

    @Test
    public void fewerThanNineModulesStillGiveTheirTiles() {
        // Drops every module with an id above 105, leaving five, while the top grid still keeps
        // all nine slots.
        server.stub().state().modules.removeIf(module -> module.id > 105);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RecyclerView top = main.findViewById(R.id.rcc_nine_module);
        // the five left (代叫代驾 to 新车验车) in their slots, 汽车用品's slot empty
        ServerRule.waitFor(() -> top.getAdapter() != null && top.getAdapter().getItemCount() == 9
                && Screens.shown(top).contains("代叫代驾") && !Screens.shown(top).contains("汽车用品"));
        while (shadowOf(main).getNextStartedActivity() != null) ;
        top.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("代叫代驾", shadowOf(main).getNextStartedActivity().getStringExtra("moduleName"));
        controller.pause().stop().destroy();
    }

    @Test
    public void moduleOrdersByStateOpenTheirScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderShowActivity.class)
                .putExtra("moduleName", "新车验车").putExtra("moduleId", 105);
        OrderShowActivity show = Robolectric.buildActivity(OrderShowActivity.class, intent).setup().get();
        TabLayout tabs = show.findViewById(R.id.tabLayout);
        // Eight tabs, with 全部 at position 0 and 服务中 at position 3.
        assertEquals(8, tabs.getTabCount());
        // 全部: the free pool order (newest) and this supplier's arrived one, inspection not filled
        RecyclerView all = list(show, 0);
        ServerRule.waitFor(() -> all.getAdapter().getItemCount() == 2);
        layout(all);
        // The free order's detail goes to the accept screen; the supplier's arrived order, table
        // unfilled, goes to the inspection screen with check classes 2,5.
        all.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_detail).performClick();
        assertEquals(OrderAcceptActivity.class.getName(), shadowOf(show).getNextStartedActivity().getComponent().getClassName());
        all.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txt_detail).performClick();
        Intent inspect = shadowOf(show).getNextStartedActivity();
        assertEquals(OrderInspectCarActivity.class.getName(), inspect.getComponent().getClassName());
        assertEquals("2,5", inspect.getStringExtra("checkClass"));
        // 服务中 (state 2) holds only the second
        tabs.getTabAt(3).select();
        // list returns null until tab 3's page and its view exist, so the wait checks for null
        // before counting rows.
        ServerRule.waitFor(() -> list(show, 3) != null && list(show, 3).getAdapter().getItemCount() == 1);
    }

    @Test
    public void loadingMoreAfterAFullPageRepeatsNoOrder() {
        // Adds five orders of module 105 in state 2 for this supplier and consumer 2003. For i
        // from 0 to 4 the order numbers and creation hours differ, from 00 to 04 on the same day,
        // so each row is distinct.
        for (int i = 0; i < 5; i++) {
            State.Order order = new State.Order();
            order.order_no = "202612010" + i + "000000000020";
            order.create_time = "2026-12-01 0" + i + ":00:00";
            order.supplier_id = 1001;
            order.consumer_id = 2003;
            order.service_module_id = 105;
            order.order_state_id = 2;
            server.stub().state().orders.add(order);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderShowActivity.class)
                .putExtra("moduleName", "新车验车").putExtra("moduleId", 105);
        OrderShowActivity show = Robolectric.buildActivity(OrderShowActivity.class, intent).setup().get();
        // 全部 holds seven: a full first page of six, then one more
        ServerRule.waitFor(() -> list(show, 0) != null && list(show, 0).getAdapter().getItemCount() == 6);
        RecyclerView all = list(show, 0);
        // Loads the next page through the list's refresh layout and expects seven rows in all,
        // none repeated.
        ServerRule.nextPageRepeatsNoRow(all, (SmartRefreshLayout) all.getParent(), 7);
    }

    /** The order list of one tab. */
    private static RecyclerView list(OrderShowActivity show, int tab) {
        // FragmentPagerAdapter tags each page as android:switcher:<pager id>:<position>, so a
        // tab's page is found by its position.
        Fragment page = show.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab);
        // Null when the page has not been created or has no view yet.
        return page == null || page.getView() == null ? null : page.getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void acceptingAFreeOrderMakesItMine() {
        OrderAcceptActivity activity = openAccept(POOL);
        Button accept = activity.findViewById(R.id.btn_receiving);
        assertEquals(View.VISIBLE, accept.getVisibility());
        accept.performClick();
        // Accepting moves the pool order to state 2 and puts this supplier on it.
        ServerRule.waitFor(() -> order(POOL).order_state_id == 2);
        assertEquals(1001, order(POOL).supplier_id);
        // The action buttons for an order the supplier holds appear once the screen shows it as
        // taken.
        ServerRule.waitFor(() -> activity.findViewById(R.id.lyt_button).getVisibility() == View.VISIBLE);
    }

    @Test
    public void decliningAnAssignedOrderCancelsItWithTheReason() {
        OrderAcceptActivity activity = openAccept(ASSIGNED);
        activity.findViewById(R.id.btn_canceling).performClick();
        // Declining asks for a reason; the order then becomes state 4 carrying that reason, and
        // the screen closes.
        giveReason("客户改期");
        ServerRule.waitFor(() -> order(ASSIGNED).order_state_id == 4);
        assertEquals("客户改期", order(ASSIGNED).remarks);
        ServerRule.waitFor(activity::isFinishing);
    }

    @Test
    public void departWithArrivalTimeThenArriveGoesToTheQuote() {
        OrderAcceptActivity activity = openAccept(SERVING);
        Button step = activity.findViewById(R.id.btn_depart_arrive);
        assertEquals(activity.getString(R.string.order_depart), step.getText().toString());
        step.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ServerRule.waitFor(() -> order(SERVING).start_place != null);
        assertTrue(order(SERVING).arrival_time.length() > 0);
        ServerRule.waitFor(() -> activity.getString(R.string.order_arrive).equals(step.getText().toString()));

        // The same button now reads arrive; this tap stores the end place, closes the screen and
        // starts OrderCreateActivity.
        step.performClick();
        ServerRule.waitFor(() -> order(SERVING).end_place != null);
        ServerRule.waitFor(activity::isFinishing);
        assertEquals(OrderCreateActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nearTheHoursEndTheEarliestArrivalIsFiveMinutesAhead() throws ParseException {
        // the local clock at minute 52, on a day other than the 28th (on which the picker's
        // range starts in January)
        long now = new Date().getTime();
        // Builds an offset that puts the local minute at 52. If now's UTC minute is 10, (52 - 10 +
        // 60) % 60 = 42 minutes ahead; if it is 55, (52 - 55 + 60) % 60 = 57 minutes ahead.
        int offset = (int) ((52 - now / 60000 % 60 + 60) % 60) * 60000;
        Calendar local = Calendar.getInstance(new SimpleTimeZone(offset, "test"));
        local.setTimeInMillis(now);
        // On the 28th the offset moves by twelve hours, back before noon and forward after, which
        // changes the day and keeps the minute at 52.
        if (local.get(Calendar.DAY_OF_MONTH) == 28) offset += (local.get(Calendar.HOUR_OF_DAY) < 12 ? -12 : 12) * 3600000;
        TimeZone.setDefault(new SimpleTimeZone(offset, "test"));

        OrderAcceptActivity activity = openAccept(SERVING);
        activity.findViewById(R.id.btn_depart_arrive).performClick();
        // the picker opens on now, which is before its earliest time, so that time is taken
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ServerRule.waitFor(() -> order(SERVING).arrival_time != null);
        long arrival = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(order(SERVING).arrival_time).getTime();
        // At local minute 52 the taken arrival must be five minutes after now, give or take one
        // minute.
        assertEquals(5 * 60000, arrival - now, 60000);
    }

    @Test
    public void hangUpWithAReasonAndResume() {
        OrderAcceptActivity activity = openAccept(SERVING);
        Button hang = activity.findViewById(R.id.btn_hang_up);
        hang.performClick();
        giveReason("客户暂不在家");
        ServerRule.waitFor(() -> order(SERVING).order_state_id == 8);
        ServerRule.waitFor(() -> activity.getString(R.string.order_recover).equals(hang.getText().toString()));
        hang.performClick();
        ServerRule.waitFor(() -> order(SERVING).order_state_id == 2);
        ServerRule.waitFor(() -> activity.getString(R.string.order_hang_up).equals(hang.getText().toString()));
    }

    @Test
    public void theCustomersPositionIsMarkedOnTheMap() {
        OrderAcceptActivity activity = openAccept(SERVING);
        com.amap.api.maps.AMap map = ((com.amap.api.maps.TextureMapView) activity.findViewById(R.id.mapView)).getMap();
        // the seeded position of customer 2002; polled every 5 s
        ServerRule.waitFor(() -> map.getMapScreenMarkers().size() == 2);
        // Two markers are on the map; the one at index 1 must sit at the seeded latitude 23.12,
        // within 0.01.
        assertEquals(23.12, map.getMapScreenMarkers().get(1).getPosition().latitude, 0.01);
    }

    @Test
    public void anOrderTakenMeanwhileCannotBeAccepted() {
        OrderAcceptActivity activity = openAccept(POOL);
        // Another supplier takes the order after the screen loaded, so the accept is refused, the
        // screen closes and the order keeps supplier 1002.
        order(POOL).supplier_id = 1002;
        order(POOL).order_state_id = 2;
        activity.findViewById(R.id.btn_receiving).performClick();
        ServerRule.waitFor(activity::isFinishing);
        assertEquals(1002, order(POOL).supplier_id);
    }

    @Test
    public void departingAnOrderHungUpMeanwhileIsRefused() {
        OrderAcceptActivity activity = openAccept(SERVING);
        // Hung up after the screen loaded: the departure is refused with a toast, no start place
        // is stored and the button still reads depart.
        order(SERVING).order_state_id = 8;
        activity.findViewById(R.id.btn_depart_arrive).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ServerRule.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(order(SERVING).start_place);
        assertEquals(activity.getString(R.string.order_depart), ((Button) activity.findViewById(R.id.btn_depart_arrive)).getText().toString());
    }
}
