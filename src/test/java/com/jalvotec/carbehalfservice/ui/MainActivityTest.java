/*
 * Checks the logged-in main screen under Robolectric, with a user logged in through ServerRule and
 * location, network, phone, storage and Bluetooth permissions granted. setUp logs in, grants the
 * permissions, resets the shared click timestamp and only builds the activity; each test calls
 * setup() itself and tearDown always destroys it. Assertions read the view tree, the shadow's
 * queue of started activities and the stub server's state, with ServerRule.waitFor covering work
 * that completes off the main thread.
 */
package com.jalvotec.carbehalfservice.ui;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.ServerRule;
import com.jalvotec.carbehalfservice.app.App;
import com.jalvotec.carbehalfservice.model.bean.OrderBean;
import com.jalvotec.carbehalfservice.model.event.FinishEvent;
import com.jalvotec.carbehalfservice.ui.order.activity.OrderAcceptActivity;
import com.jalvotec.carbehalfservice.view.webview.WebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.State;
import unnamed.AppPrefs;
import unnamed.RepeatClickChecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The logged-in shell: tabs, modules, the Home tab. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public ServerRule server = new ServerRule();
    /**
     * The stub's record of the logged-in user; the duty test watches its is_working flag change on
     * the server side.
     */
    private State.User user;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        user = server.loginAs("13800000001");
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the activity is built, so no permission request gets in the way of its
        // startup.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.INTERNET, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN);
        // Resets the static lastClickTime, which otherwise carries over from the previous test in
        // the same process.
        RepeatClickChecker.lastClickTime = 0;
        // Only built here, so every test starts from its own create, start and resume through
        // setup().
        controller = Robolectric.buildActivity(MainActivity.class);
    }

    @After
    public void tearDown() {
        // the local push receiver and the bus outlive the test otherwise
        controller.pause().stop().destroy();
    }

    @Test
    public void bottomBarAndPagerGoTogetherAndTwoBacksLeave() {
        MainActivity activity = controller.setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        BottomNavigationView bar = activity.findViewById(R.id.bottom_navigation);
        assertEquals(4, pager.getAdapter().getCount());

        // Clicking the second bottom item must move the pager to index 1, and moving the pager to
        // 3 must check the fourth item, so the link works in both directions.
        bar.findViewById(R.id.navigation_index2).performClick();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(3);
        assertTrue(bar.getMenu().findItem(R.id.navigation_index4).isChecked());

        // The first back press shows the double_exit toast and keeps the activity; the second,
        // right after it, finishes it.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.double_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void finishEventOneClosesTheShell() {
        MainActivity activity = controller.setup().get();
        // The assertion follows the post directly, so the activity has to handle
        // FINISH_MainActivity on the posting thread.
        EventBus.getDefault().post(new FinishEvent(FinishEvent.FINISH_MainActivity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void modulesAreStoredAndFillTheOrderTab() {
        MainActivity activity = controller.setup().get();
        // Waits until the number of stored modules equals the stub's module list, so every module
        // the server returned has been saved.
        ServerRule.waitFor(() -> App.getAppComponent().realmHelper().queryModules().size() == server.stub().state().modules.size());
        // the Order tab draws its tiles from them
        ServerRule.waitFor(() -> {
            RecyclerView tiles = activity.findViewById(R.id.rcc_nine_module);
            // The grid may not exist yet, or may not have an adapter, until the Order tab's view
            // is created, so both nulls are tolerated until it holds exactly nine tiles.
            return tiles != null && tiles.getAdapter() != null && tiles.getAdapter().getItemCount() == 9;
        });
    }

    @Test
    public void homeShowsAdsAndWaitingOrdersAndSwitchesDuty() {
        MainActivity activity = controller.setup().get();
        ViewPager banner = activity.findViewById(R.id.vp_banner);
        RecyclerView orders = activity.findViewById(R.id.rcv_orders);
        // three home ads; for this user three pool orders of granted modules and one assigned to him
        ServerRule.waitFor(() -> banner.getAdapter().getCount() == 3 && orders.getAdapter().getItemCount() == 4);

        // Measuring and laying out at 480 by 2000 makes the RecyclerView bind its rows; without it
        // findViewHolderForAdapterPosition would return null.
        orders.measure(0, 0);
        orders.layout(0, 0, 480, 2000);
        orders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_detail).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderAcceptActivity.class.getName(), next.getComponent().getClassName());
        // Unchecked cast, only used to read the row data: row 0's order_no must be the orderId
        // extra sent to OrderAcceptActivity.
        BaseQuickAdapter<OrderBean.OrderInfoBean, ?> rows = (BaseQuickAdapter<OrderBean.OrderInfoBean, ?>) orders.getAdapter();
        assertEquals(rows.getData().get(0).order_no, next.getStringExtra("orderId"));

        TextView duty = activity.findViewById(R.id.txt_work_state);
        assertEquals(activity.getString(R.string.home_working), duty.getText().toString());
        // Home starts in the working state; one tap must first clear the flag on the server, and
        // then the label and the saved work status follow.
        duty.performClick();
        ServerRule.waitFor(() -> !user.is_working);
        ServerRule.waitFor(() -> activity.getString(R.string.home_off_work).equals(duty.getText().toString()));
        assertFalse(AppPrefs.getWorkStatus());
    }

    @Test
    public void homeAdsShowTheirPicturesAndATapOpensTheirPage() {
        List<State.Ad> home = new ArrayList<>();
        for (State.Ad ad : server.stub().state().ads) {
            // Type-3 ads are the ones the welcome screen shows, so they are left out here and the
            // rest are the banner's pages.
            if (ad.ad_type_id != 3) home.add(ad);
        }
        State.Ad first = home.get(0), plain = home.get(1);
        // An empty url on the second banner ad, so a tap on its page can be checked to start
        // nothing.
        plain.url = "";
        MainActivity activity = controller.setup().get();
        ViewPager banner = activity.findViewById(R.id.vp_banner);
        // The page is found by a content description equal to the ad title, and the wait also
        // needs its picture to have loaded.
        ServerRule.waitFor(() -> page(banner, first) != null && ((ImageView) page(banner, first)).getDrawable() != null);
        ServerRule.tap(page(banner, first));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The ad's url and title reach the web page as the mUrl and mTitle extras.
        assertEquals(first.url, next.getStringExtra("mUrl"));
        assertEquals(first.title, next.getStringExtra("mTitle"));

        // an ad without a page does nothing
        ServerRule.tap(page(banner, plain));
        // Null here means the tap on the second ad started nothing, since the first tap's start
        // was already consumed.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static View page(ViewPager banner, State.Ad ad) {
        // Returns the first banner view whose content description matches the ad title, or null
        // while no page carries it yet.
        ArrayList<View> found = new ArrayList<>();
        banner.findViewsWithText(found, ad.title, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.isEmpty() ? null : found.get(0);
    }
}
