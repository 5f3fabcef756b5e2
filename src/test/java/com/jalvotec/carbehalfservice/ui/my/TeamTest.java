/*
 * Robolectric tests drive the team, ranking and my-work screens against a stub server that the
 * ServerRule rule sets up for each test. Each test logs in as a seeded user, opens a screen
 * through its own launcher with WalletTest.open, and reads what the screen's fragments and lists
 * render. The helpers page, rows and text form the shared path: page finds a fragment's view, rows
 * waits for a list to reach an expected size and lays it out, and text reads one cell. Many
 * expected values come from the stub's state rather than literals, so the assertions follow the
 * seeded data. The two chart tests build OrderLineView and ServiceTypeView directly and check that
 * setting data returns quickly while the drawing finishes later.
 */
package com.jalvotec.carbehalfservice.ui.my;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.ServerRule;
import com.jalvotec.carbehalfservice.model.bean.OrderBean;
import com.jalvotec.carbehalfservice.model.bean.StatisticsOrderBean;
import com.jalvotec.carbehalfservice.model.bean.StatisticsServiceBean;
import com.jalvotec.carbehalfservice.ui.my.activity.MyTeamActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.MyWorkActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.RankingActivity;
import com.jalvotec.carbehalfservice.ui.my.fragment.MyOrderFragment;
import com.jalvotec.carbehalfservice.ui.my.fragment.MyPermissionFragment;
import com.jalvotec.carbehalfservice.ui.my.fragment.MyStatisticsFragment;
import com.jalvotec.carbehalfservice.ui.my.fragment.MyTrainFragment;
import com.jalvotec.carbehalfservice.ui.my.fragment.RankingRecommendFragment;
import com.jalvotec.carbehalfservice.ui.my.fragment.RankingServiceFragment;
import com.jalvotec.carbehalfservice.ui.my.view.OrderLineView;
import com.jalvotec.carbehalfservice.ui.my.view.ServiceTypeView;
import com.jalvotec.carbehalfservice.ui.order.activity.OrderAcceptActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.xclcharts.chart.LineChart;
import org.xclcharts.chart.LineData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.State;

import static com.jalvotec.carbehalfservice.ServerRule.waitFor;
import static com.jalvotec.carbehalfservice.ui.my.WalletTest.open;
import static com.jalvotec.carbehalfservice.ui.my.WalletTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Team, medals, rankings and my work (#11).
 */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {

    /**
     * A fresh rule for each test; tests change its stub state directly, for example by adding
     * users or orders, before any screen loads.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * JUnit runs this after every test, including failed ones.
     */
    @After
    public void idle() {
        // lets the bindings' click debouncer re-enable clicks for the next test
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls the host's support fragment manager until a fragment of the wanted type has a view.
     * The one-element array carries the view out of the lambda, because a lambda can capture only
     * effectively final locals. If several fragments match, the last one in the manager's list
     * wins.
     */
    static View page(FragmentActivity host, Class<? extends Fragment> type) {
        View[] view = new View[1];
        waitFor(() -> {
            for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) view[0] = f.getView();
            }
            return view[0] != null;
        });
        return view[0];
    }

    /**
     * Waits until the adapter holds exactly count items, then measures and lays the list out at
     * 1080 by 4000 pixels. Without that layout RecyclerView creates no view holders, and
     * findViewHolderForAdapterPosition returns null. The tall height keeps a whole page of rows on
     * screen at once.
     */
    static RecyclerView rows(View root, int id, int count) {
        RecyclerView list = root.findViewById(id);
        waitFor(() -> list.getAdapter().getItemCount() == count);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * The row must already be laid out by rows, or the holder lookup returns null and this throws.
     */
    static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void myPermissionsListTheMedalsHeldWithTheirModules() {
        server.loginAs("13800000002");
        MyTeamActivity team = open(MyTeamActivity::launch, MyTeamActivity.class);

        // medal 1 is everyone's base medal and not listed: 救援勋章 with its two modules
        RecyclerView list = rows(page(team, MyPermissionFragment.class), R.id.recyclerView, 3);
        assertEquals("救援勋章", text(list, 0, R.id.txt_type));
        // The second row's name is taken from the stub's module 102, so this check follows the
        // seeded module name rather than a literal.
        assertEquals(server.stub().state().module(102).module_name, text(list, 1, R.id.txt_name));
    }

    @Test
    public void aPickedMedalIsAppliedFor() {
        State.User user = server.loginAs("13800000003");
        MyTeamActivity team = open(MyTeamActivity::launch, MyTeamActivity.class);
        View train = page(team, MyTrainFragment.class);

        train.findViewById(R.id.lyt_apply_medal).performClick();
        // The medal picker shows as a popup window, and Robolectric's shadow application keeps the
        // latest one shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // every medal but the base one, in the server's order: 救援勋章 first
        RecyclerView medals = rows(popup.getContentView(), R.id.rcc_medal, server.stub().state().medals.size() - 1);
        // Tapping the first row must select that medal and show its name on the train page before
        // the apply button is pressed.
        medals.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("救援勋章", ((TextView) train.findViewById(R.id.txt_my_medal)).getText().toString());
        train.findViewById(R.id.btn_apply).performClick();

        waitToast("申请已提交");
        // The newest application is the last one the stub stored. It must belong to the logged-in
        // user and carry medal id 2, the first medal offered.
        State.MedalApp app = server.stub().state().medalApps.get(server.stub().state().medalApps.size() - 1);
        assertEquals(user.id, app.supplier_id);
        assertEquals(2, app.medal_id);
    }

    @Test
    public void applyingWithoutAMedalIsRefused() {
        server.loginAs("13800000003");
        MyTeamActivity team = open(MyTeamActivity::launch, MyTeamActivity.class);
        // The count taken before the tap shows that the refused apply sent nothing to the server.
        int before = server.stub().state().medalApps.size();

        page(team, MyTrainFragment.class).findViewById(R.id.btn_apply).performClick();

        waitToast("请先选择勋章");
        assertEquals(before, server.stub().state().medalApps.size());
    }

    @Test
    public void rankingsListMembersByServiceAndByRecruits() {
        server.loginAs("13800000001");
        RankingActivity ranking = open(RankingActivity::start, RankingActivity.class);

        View service = page(ranking, RankingServiceFragment.class);
        RecyclerView byService = rows(service, R.id.recyclerView, 3);
        // The first row's rank label reads 1.
        assertEquals("1", text(byService, 0, R.id.txt_number));
        RecyclerView byRecruits = rows(page(ranking, RankingRecommendFragment.class), R.id.recyclerView, 3);
        assertEquals("推荐次数:1", text(byRecruits, 0, R.id.txt_service_count));
        assertEquals("阿伟", text(byRecruits, 0, R.id.txt_nickname));
        // a page shorter than ten ends the list: no further load-more
        assertFalse(((SmartRefreshLayout) service.findViewById(R.id.refreshLayout)).autoLoadmore());
    }

    /** Load-more after a full first page of a list in page. */
    private static void nextPageRepeatsNoRow(View page, int first, int all) {
        // Waits for the first page of rows in the page's list, then hands that list, its
        // refreshLayout and the expected total to ServerRule.nextPageRepeatsNoRow.
        ServerRule.nextPageRepeatsNoRow(rows(page, R.id.recyclerView, first), page.findViewById(R.id.refreshLayout), all);
    }

    @Test
    public void rankingsLoadTheNextPageWithoutRepeatingARow() {
        // Nine more members, ids 1101 to 1109, are added before login so that both rankings hold
        // twelve entries.
        for (int i = 0; i < 9; i++) {
            State.User user = new State.User();
            user.id = 1101 + i;
            user.member = true;
            server.stub().state().users.add(user);
        }
        server.loginAs("13800000001");
        RankingActivity ranking = open(RankingActivity::start, RankingActivity.class);

        // three seeded members and nine more: a page of ten, then two
        nextPageRepeatsNoRow(page(ranking, RankingServiceFragment.class), 10, 12);
        nextPageRepeatsNoRow(page(ranking, RankingRecommendFragment.class), 10, 12);
    }

    @Test
    public void myOrdersLoadTheNextPageWithoutRepeatingARow() {
        // Four more state-5 orders for supplier 1001, each with its own order number suffix and
        // create hour (0 to 3), so they sort apart.
        for (int i = 0; i < 4; i++) {
            State.Order order = new State.Order();
            order.order_no = "20250101000000000000" + i;
            order.supplier_id = 1001;
            order.service_module_id = 101;
            order.order_state_id = 5;
            order.create_time = "2025-01-01 0" + i + ":00:00";
            server.stub().state().orders.add(order);
        }
        server.loginAs("13800000001");
        MyWorkActivity work = open(MyWorkActivity::start, MyWorkActivity.class);

        // ten seeded orders and four more: a page of twelve, then two
        nextPageRepeatsNoRow(page(work, MyOrderFragment.class), 12, 14);
    }

    @Test
    public void myOrdersOpenTheScreenTheirStateCallsFor() {
        server.loginAs("13800000001");
        MyWorkActivity work = open(MyWorkActivity::start, MyWorkActivity.class);
        // mine counts the orders the list should show. dispatched records the sorted position of
        // supplier 1001's state-6 order and stays -1 if there is none, in which case the holder
        // lookup below fails.
        int mine = 0, dispatched = -1;
        // Copies the stub's orders and sorts them newest first by create_time string. This works
        // because every time shares one fixed-width format.
        List<State.Order> orders = new ArrayList<>(server.stub().state().orders);
        orders.sort((a, b) -> b.create_time.compareTo(a.create_time));
        for (State.Order o : orders) {
            // Because && binds tighter than ||, an order counts if it is supplier 1001's own, or
            // if it is in state 1 with no supplier (id 0). If several state-6 orders match, the
            // last one's position wins.
            if (o.supplier_id == 1001 || o.order_state_id == 1 && o.supplier_id == 0) {
                if (o.order_state_id == 6 && o.supplier_id == 1001) dispatched = mine;
                mine++;
            }
        }

        // Only the first page of twelve loads, so the expected count is capped: 20 matching orders
        // give 12 rows, while 7 give 7. The dispatched order must therefore fall within the first
        // twelve.
        RecyclerView list = rows(page(work, MyOrderFragment.class), R.id.recyclerView, Math.min(mine, 12));
        list.findViewHolderForAdapterPosition(dispatched).itemView.findViewById(R.id.txt_detail).performClick();

        // Tapping the detail of a dispatched order must start OrderAcceptActivity, which is read
        // from the next intent the shadow recorded.
        assertEquals(OrderAcceptActivity.class.getName(),
                shadowOf(work).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void statisticsChartThisYearsOrdersByMonthAndModule() {
        server.loginAs("13800000001");
        MyWorkActivity work = open(MyWorkActivity::start, MyWorkActivity.class);
        // Builds the expected series from the stub. Each of supplier 1001's orders from this year
        // adds one to the month at characters 5 and 6 of its create_time, minus one, so month 03
        // goes to index 2.
        double[] perMonth = new double[12];
        String year = String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR));
        for (State.Order o : server.stub().state().orders) {
            if (o.supplier_id == 1001 && o.create_time.startsWith(year)) perMonth[Integer.parseInt(o.create_time.substring(5, 7)) - 1]++;
        }

        View stats = page(work, MyStatisticsFragment.class);
        // The header shows the year followed by the character 年.
        assertEquals(year + "年", ((TextView) stats.findViewById(R.id.txt_year)).getText().toString());
        LineChart line = (LineChart) ((OrderLineView) stats.findViewById(R.id.view_order)).getChart();
        // Waits for a line whose points sum above zero, so a placeholder line from before the data
        // arrives is never compared. If this year has no orders, the sum stays zero and the wait
        // cannot succeed.
        waitFor(() -> !line.getDataSource().isEmpty() && sum(line.getDataSource().get(0).getLinePoint()) > 0);
        // Compared as strings: Arrays.toString of the double array and List.toString of the
        // Doubles both print "[a, b, ...]" with values such as 1.0, so equal series print alike.
        assertEquals(Arrays.toString(perMonth), line.getDataSource().get(0).getLinePoint().toString());
    }

    /**
     * Adds up a chart line's points, which tells a filled line from an empty one.
     */
    private static double sum(List<Double> values) {
        double total = 0;
        for (Double v : values) total += v;
        return total;
    }

    @Test
    public void aMonthWithNoOrdersChartsAsZero() {
        OrderLineView view = new OrderLineView(RuntimeEnvironment.getApplication());
        StatisticsOrderBean bean = new StatisticsOrderBean();
        StatisticsOrderBean.AllBean all = new StatisticsOrderBean.AllBean();
        // The only month given is month 3, with a sum of 4. The all and complete series share the
        // same one-element list.
        StatisticsOrderBean.SumInfoBean march = new StatisticsOrderBean.SumInfoBean();
        march.months = 3;
        march.sum = 4;
        all.sumInfo = Arrays.asList(march);
        bean.all = Arrays.asList(all);
        bean.complete = bean.all;

        // Timing the call checks that setOrderData returns within 250 ms.
        long start = System.currentTimeMillis();
        view.setOrderData(bean);
        // the lines are animated off the main thread, which does not wait for them
        assertTrue(System.currentTimeMillis() - start < 250);

        LineChart chart = (LineChart) view.getChart();
        // the constructor's animation may still be handing the chart one line, then two
        List<LineData> shown = new ArrayList<>();
        waitFor(() -> {
            shown.clear();
            shown.addAll(chart.getDataSource());
            return shown.size() == 2;
        });
        // Months are 1-based, so month 3 lands at index 2. The other eleven months chart as 0.0,
        // and both lines must match.
        List<Double> march4 = Arrays.asList(0.0, 0.0, 4.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0);
        assertEquals(march4, shown.get(0).getLinePoint());
        assertEquals(march4, shown.get(1).getLinePoint());
    }

    /**
     * Builds a pie slice whose proportion equals its sum, so a slice with sum 0 has no share of
     * the pie.
     */
    private static StatisticsServiceBean share(String name, int sum) {
        StatisticsServiceBean bean = new StatisticsServiceBean();
        bean.service_module_name = name;
        bean.sum = sum;
        bean.proportion = sum;
        bean.default_module_id = 1;
        return bean;
    }

    @Test
    public void serviceShareChartTakesNoListAndANewListAfterATappedSlice() {
        ServiceTypeView view = new ServiceTypeView(RuntimeEnvironment.getApplication());
        // Passing null first checks that an absent list is accepted without error before real data
        // arrives.
        view.setData(null);
        // A 2000-pixel square layout puts the tap at 1000,1000 at the view's centre, inside the
        // pie.
        view.layout(0, 0, 2000, 2000);
        // A single ACTION_UP event at the centre, reused for every tap below.
        MotionEvent tap = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1000, 1000, 0);

        long start = System.currentTimeMillis();
        view.setData(Arrays.asList(share("代叫代驾", 0), share("洗车美容", 1)));
        // the pie turns in off the main thread, which does not wait for it
        assertTrue(System.currentTimeMillis() - start < 1000);
        // Retries the tap until the view handles it and the toast names the slice with one order.
        waitFor(() -> view.onTouchEvent(tap) && "洗车美容订单共1个".equals(ShadowToast.getTextOfLatestToast()));

        // a shorter list: the slice picked before is gone, a tap picks the new one
        view.setData(Arrays.asList(share("道路救援", 3)));
        // After the shorter list is set, one tap at the same point must report the only remaining
        // slice.
        view.onTouchEvent(tap);
        assertEquals("道路救援订单共3个", ShadowToast.getTextOfLatestToast());
    }
}
