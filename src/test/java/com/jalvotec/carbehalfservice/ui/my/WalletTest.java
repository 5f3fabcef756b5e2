/*
 * Robolectric tests drive the wallet screens against the per-test stub server: earnings, account
 * details, withdrawals and their accounts and records, pay-password set, change and reset, and the
 * friend lists. Each test logs in, opens a screen with open or reaches it with tapOpens, types and
 * taps, and then waits with waitText or waitToast. Most then assert on the stub's state, such as a
 * user's balance, pay_password or alipay_account, to show the server took or refused the request.
 * open and waitToast are also used by TeamTest. loadMoreFails briefly points the app's server
 * system property at a port with nothing listening and afterwards restores it to the stub's port.
 */
package com.jalvotec.carbehalfservice.ui.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.ServerRule;
import com.jalvotec.carbehalfservice.di.module.HttpModule;
import com.jalvotec.carbehalfservice.ui.MainActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.AccountDetailsActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.AlterPayPasswordActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.EmbodyRecordActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.MyFriendCircleActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.MyFriendOfFriendCircleActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.MyMakeMoneyActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.MyServiceFriendActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.ResetPayPasswordActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.SetPayPasswordActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.SettingPasswordActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.WithdrawAddAccountActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.WithdrawChangActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.WithdrawMoneyActivity;
import com.jalvotec.carbehalfservice.widget.payedittext.Keyboard;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Set;
import java.util.function.Consumer;

import stubserver.State;

import static com.jalvotec.carbehalfservice.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wallet's jobs (#10): earnings, account details, withdrawals and their accounts and records,
 * the pay password, the friend lists.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * A fresh stub server for each test; tests read and change its state through
     * server.stub().state().
     */
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void clearStickyEvents() {
        // Sticky events stay on the default bus and would otherwise reach subscribers in the next
        // test.
        EventBus.getDefault().removeAllStickyEvents();
        // lets the bindings' click debouncer re-enable clicks for the next test
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the screen's own opener and brings up the screen it asked for. */
    static <T extends Activity> T open(Consumer<Context> opener, Class<T> type) {
        // A plain host activity gives the opener a Context. Its startActivity call is recorded by
        // Robolectric rather than launched. The recorded intent must target type, and the screen
        // is then built and taken through setup with that exact intent, so its extras arrive.
        Activity host = Robolectric.setupActivity(Activity.class);
        opener.accept(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the view and brings up the screen it opens. */
    static <T extends Activity> T tapOpens(Activity from, int id, Class<T> type) {
        from.findViewById(id).performClick();
        Intent[] next = new Intent[1];
        // A tap may start the next screen only after a server reply, so the shadow is polled until
        // an intent appears. The assignment inside the condition stores the intent in the
        // one-element array.
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /**
     * Polls, because the text is filled in only after the server answers.
     */
    static void waitText(Activity a, int id, String text) {
        TextView view = a.findViewById(id);
        waitFor(() -> text.equals(view.getText().toString()));
    }

    static void waitToast(String text) {
        // getTextOfLatestToast reports only the most recent toast, so a later toast with other
        // text hides an earlier match.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Same wait as TeamTest.rows but laid out at 1080 by 1920, after which holders exist for the
     * visible rows.
     */
    static RecyclerView list(Activity a, int rows) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    static TextView cell(RecyclerView list, int row, int id) {
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    /** Amount, the withdraw button, then the pay password on the popup's keypad. */
    private void withdraw(WithdrawMoneyActivity screen, String amount, String password) {
        type(screen, R.id.txt_withdraw_number, amount);
        View button = screen.findViewById(R.id.button_withdraw);
        // The withdraw button is polled until it is enabled after the amount is typed, before it
        // is clicked.
        waitFor(button::isEnabled);
        button.performClick();
        // The pay-password keypad is shown in a popup window, the latest one Robolectric recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The keypad is walked as rows of TextView keys. Each password digit clicks every key
        // whose label equals that digit, and a digit with no key is skipped without error.
        ViewGroup keys = (Keyboard) popup.getContentView().findViewById(R.id.KeyboardView_pay);
        for (char digit : password.toCharArray()) {
            for (int r = 0; r < keys.getChildCount(); r++) {
                ViewGroup row = (ViewGroup) keys.getChildAt(r);
                for (int k = 0; k < row.getChildCount(); k++) {
                    TextView key = (TextView) row.getChildAt(k);
                    if (key.getText().toString().equals(String.valueOf(digit))) key.performClick();
                }
            }
        }
    }

    @Test
    public void earningsShowBalanceIncomeAndHeadCountsAndOpenAccountDetails() {
        server.loginAs("13800000001");
        MyMakeMoneyActivity wallet = open(MyMakeMoneyActivity::launch, MyMakeMoneyActivity.class);

        // The seeded user's balance is shown as 199.7. The community line must contain the stub's
        // name for level 3.
        waitText(wallet, R.id.txt_remaining, "199.7");
        waitText(wallet, R.id.txt_all_remaining, "累计收入：299.7元");
        TextView community = wallet.findViewById(R.id.txt_community_person_number);
        String levelName = server.stub().state().levelName(3);
        waitFor(() -> community.getText().toString().contains(levelName));
        tapOpens(wallet, R.id.toolbar_right, AccountDetailsActivity.class);
    }

    @Test
    public void mainTabThreeShowsTheWalletAndOpensWithdrawing() {
        server.loginAs("13800000001");
        Activity host = Robolectric.setupActivity(Activity.class);
        MainActivity.launch(host);
        // The controller is kept so the shell can be destroyed at the end of the test.
        ActivityController<MainActivity> shell =
                Robolectric.buildActivity(MainActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        MainActivity main = shell.get();
        ServerRule.tap(main.findViewById(R.id.navigation_index3));

        // The wallet tab's views appear only after the tap, so their existence is polled before
        // their text is read.
        waitFor(() -> main.findViewById(R.id.txt_remaining) != null);
        waitText(main, R.id.txt_remaining, "199.7");
        tapOpens(main, R.id.lyt_withdraw, WithdrawMoneyActivity.class);
        // the shell's receiver and bus subscription outlive the test otherwise
        shell.pause().stop().destroy();
    }

    @Test
    public void accountDetailsFollowThePickedDateRange() {
        server.loginAs("13800000001");
        AccountDetailsActivity details = open(AccountDetailsActivity::start, AccountDetailsActivity.class);
        // The first load, with the default range, shows the no-data toast.
        waitToast("暂无数据");

        details.findViewById(R.id.lyt_start_time).performClick();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        NumberPicker[] wheels = new NumberPicker[3];
        // Collects the dialog's NumberPickers in view-tree order; the test sets them as year,
        // month and day.
        collectWheels(picker.getWindow().getDecorView(), wheels, new int[1]);
        wheels[0].setValue(2026);
        wheels[1].setValue(11);
        wheels[2].setValue(1);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        waitText(details, R.id.txt_start_time, "2026-11-01");
        RecyclerView rows = list(details, 4);
        assertEquals("来源：服务返利", cell(rows, 0, R.id.txt_account_detail_name).getText().toString());
    }

    /**
     * A depth-first walk in which found[0] is the shared fill index. A fourth NumberPicker would
     * run past the array and throw ArrayIndexOutOfBoundsException.
     */
    private static void collectWheels(View view, NumberPicker[] wheels, int[] found) {
        if (view instanceof NumberPicker) {
            wheels[found[0]++] = (NumberPicker) view;
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), wheels, found);
            }
        }
    }

    /** Twelve movements of today's date for the supplier. */
    private void seedFlows(int supplierId, String source) {
        // The amounts and rebate bases run from 1 to 12 so the rows differ, and every flow is
        // stamped with State.now().
        for (int i = 1; i <= 12; i++) {
            State.Flow flow = new State.Flow();
            flow.supplier_id = supplierId;
            flow.source_name = source;
            flow.amount = i;
            flow.rebate_base = i;
            flow.create_time = State.now();
            server.stub().state().flows.add(flow);
        }
    }

    /** A load-more with the server out of reach: its error shows, then the server is back. */
    private void loadMoreFails(Activity screen, String error) throws IOException {
        // Binding port 0 takes a free port from the OS. Closing the socket when the try block ends
        // leaves nothing listening there, so the app's requests to it are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(HttpModule.SERVER_PROPERTY, "http://127.0.0.1:" + closed.getLocalPort());
        }
        ((SmartRefreshLayout) screen.findViewById(R.id.refreshLayout)).autoLoadmore();
        waitToast(error);
        // Reached only if the error toast appears. A failed wait leaves the property pointing at
        // the dead port.
        System.setProperty(HttpModule.SERVER_PROPERTY, "http://127.0.0.1:" + server.stub().port());
    }

    @Test
    public void accountDetailsLoadTheNextPageAfterAFailedOne() throws IOException {
        server.loginAs("13800000001");
        seedFlows(1001, "推荐返利");
        AccountDetailsActivity details = open(AccountDetailsActivity::start, AccountDetailsActivity.class);
        // The twelve seeded flows give a first page of ten rows; the failed load-more must not
        // disturb that page.
        list(details, 10);
        loadMoreFails(details, "查询账户信息失败");
        nextPageRepeatsNoRow(details, 12);
    }

    @Test
    public void withdrawToWechatTakesTheAmountFromTheBalance() {
        State.User user = server.loginAs("13800000001");
        WithdrawMoneyActivity screen = open(WithdrawMoneyActivity::start, WithdrawMoneyActivity.class);
        waitText(screen, R.id.txt_account_type, "微信");

        withdraw(screen, "50", "654321");

        waitToast("提现申请已提交");
        // A balance of 199.7 minus 50 leaves 149.7, compared with a 0.001 tolerance for double
        // rounding.
        assertEquals(149.7, user.balance, 0.001);
    }

    @Test
    public void withdrawRefusesMoreThanTheBalanceAndAWrongPayPassword() {
        State.User user = server.loginAs("13800000001");
        WithdrawMoneyActivity screen = open(WithdrawMoneyActivity::start, WithdrawMoneyActivity.class);
        waitText(screen, R.id.txt_account_type, "微信");

        // Asking for 500 against 199.7 is refused, then a wrong password is refused, so the
        // balance must end unchanged.
        withdraw(screen, "500", "654321");
        waitToast("余额不足");
        withdraw(screen, "50", "123456");
        waitToast("支付密码错误");
        assertEquals(199.7, user.balance, 0.001);
    }

    @Test
    public void withdrawNeedsAPayPasswordSetFirst() {
        State.User user = server.loginAs("13800000002");
        // The account is set directly in the stub's state so the screen offers that account type.
        // This user has no pay password, so the withdrawal is refused and the balance stays at
        // 139.8.
        user.alipay_account = "lina@example.com";
        WithdrawMoneyActivity screen = open(WithdrawMoneyActivity::start, WithdrawMoneyActivity.class);
        waitText(screen, R.id.txt_account_type, "支付宝");

        withdraw(screen, "10", "111111");
        waitToast("请先设置支付密码");
        assertEquals(139.8, user.balance, 0.001);
    }

    @Test
    public void addedAlipayAccountIsStoredAndOffered() {
        State.User user = server.loginAs("13800000002");
        WithdrawMoneyActivity screen = open(WithdrawMoneyActivity::start, WithdrawMoneyActivity.class);
        // With no account stored, the screen shows the prompt to add one.
        waitText(screen, R.id.txt_account_type, "点此添加微信支付宝账号");
        WithdrawChangActivity chooser = tapOpens(screen, R.id.lyt_account, WithdrawChangActivity.class);
        WithdrawAddAccountActivity add = tapOpens(chooser, R.id.txt_add_pay_type, WithdrawAddAccountActivity.class);

        type(add, R.id.txt_alipay_account, "lina@example.com");
        add.findViewById(R.id.txt_add_pay_type).performClick();

        waitToast("添加成功");
        assertEquals("lina@example.com", user.alipay_account);
        // After success the add screen finishes. The chooser then lists the new account, and
        // tapping that row brings the account type back to the withdraw screen.
        assertTrue(add.isFinishing());
        waitText(chooser, R.id.txt_alipay_account, "lina@example.com");
        chooser.findViewById(R.id.lyt_alipay).performClick();
        waitText(screen, R.id.txt_account_type, "支付宝");
    }

    @Test
    public void withdrawalRecordsShowEachStateInItsColour() {
        server.loginAs("13800000001");
        WithdrawMoneyActivity screen = open(WithdrawMoneyActivity::start, WithdrawMoneyActivity.class);
        EmbodyRecordActivity records = tapOpens(screen, R.id.toolbar_right, EmbodyRecordActivity.class);

        // Two seeded records. The first is refused and shows its state in one colour with its
        // reason visible. The second shows the other colour with its reason hidden.
        RecyclerView rows = list(records, 2);
        assertEquals("审核未通过", cell(rows, 0, R.id.txt_account_detail_money).getText().toString());
        assertEquals(Color.parseColor("#ff4c2f"), cell(rows, 0, R.id.txt_account_detail_money).getCurrentTextColor());
        assertEquals(View.VISIBLE, cell(rows, 0, R.id.txt_reason).getVisibility());
        assertEquals(Color.parseColor("#29cf58"), cell(rows, 1, R.id.txt_account_detail_money).getCurrentTextColor());
        assertTrue(cell(rows, 1, R.id.txt_reason).getVisibility() != View.VISIBLE);
    }

    @Test
    public void withdrawalRecordsLoadTheNextPageAfterAFailedOne() throws IOException {
        server.loginAs("13800000001");
        // Ten more records; with the two seeded ones that makes twelve, which is a full first page
        // of ten and then two more.
        for (int i = 1; i <= 10; i++) {
            State.Withdrawal withdrawal = new State.Withdrawal();
            withdrawal.supplier_id = 1001;
            withdrawal.amount = i;
            server.stub().state().withdrawals.add(withdrawal);
        }
        EmbodyRecordActivity records = open(EmbodyRecordActivity::start, EmbodyRecordActivity.class);
        list(records, 10);
        loadMoreFails(records, "查询账户信息失败");
        nextPageRepeatsNoRow(records, 12);
    }

    @Test
    public void payPasswordIsSetFromAccountSecurity() {
        State.User user = server.loginAs("13800000002");
        SettingPasswordActivity security = open(SettingPasswordActivity::start, SettingPasswordActivity.class);
        SetPayPasswordActivity set = tapOpens(security, R.id.lyt_set_pay_password, SetPayPasswordActivity.class);

        type(set, R.id.edt_password, "246810");
        type(set, R.id.edt_vpassword, "246810");
        View button = set.findViewById(R.id.btn_set_pay_password);
        waitFor(button::isEnabled);
        button.performClick();

        waitToast("设置密码成功");
        assertEquals("246810", user.pay_password);
    }

    @Test
    public void payPasswordMustBeSixLongAndTypedTwiceAlike() throws InterruptedException {
        State.User user = server.loginAs("13800000002");
        SetPayPasswordActivity set = open(SetPayPasswordActivity::start, SetPayPasswordActivity.class);
        View button = set.findViewById(R.id.btn_set_pay_password);

        // Five digits still enable the button, but the screen refuses them with the minimum-length
        // toast.
        type(set, R.id.edt_password, "12345");
        type(set, R.id.edt_vpassword, "12345");
        waitFor(button::isEnabled);
        button.performClick();
        waitToast("密码至少6位");
        type(set, R.id.edt_vpassword, "123457");
        type(set, R.id.edt_password, "123456");
        Thread.sleep(1100); // the button takes one tap a second
        button.performClick();
        waitToast("两次输入的密码不一致");
        // After both refusals the stub holds no pay password.
        assertEquals(null, user.pay_password);
    }

    @Test
    public void payPasswordIsChangedWithTheOldOne() {
        State.User user = server.loginAs("13800000001");
        SettingPasswordActivity security = open(SettingPasswordActivity::start, SettingPasswordActivity.class);
        AlterPayPasswordActivity alter = tapOpens(security, R.id.lyt_alter_pay_password, AlterPayPasswordActivity.class);

        // The old password must match the one the stub stores for this user.
        type(alter, R.id.edt_old_password, "654321");
        type(alter, R.id.edt_password, "135790");
        type(alter, R.id.edt_vpassword, "135790");
        View button = alter.findViewById(R.id.btn_set_pay_password);
        waitFor(button::isEnabled);
        button.performClick();

        waitToast("修改密码成功");
        assertEquals("135790", user.pay_password);
    }

    @Test
    public void payPasswordIsResetWithAnSmsCode() {
        State.User user = server.loginAs("13800000001");
        SettingPasswordActivity security = open(SettingPasswordActivity::start, SettingPasswordActivity.class);
        ResetPayPasswordActivity reset = tapOpens(security, R.id.lyt_reset_pay_password, ResetPayPasswordActivity.class);

        type(reset, R.id.edt_phone, "13800000001");
        reset.findViewById(R.id.txt_get_code).performClick();
        // The stub records the SMS code for the phone once the request arrives. The code is polled
        // for and then typed back into the screen.
        waitFor(() -> server.stub().smsCode("13800000001") != null);
        type(reset, R.id.edt_code, server.stub().smsCode("13800000001"));
        type(reset, R.id.edt_password, "112233");
        type(reset, R.id.edt_vpassword, "112233");
        View button = reset.findViewById(R.id.btn_reset);
        waitFor(button::isEnabled);
        button.performClick();

        waitToast("支付密码已重置");
        assertEquals("112233", user.pay_password);
    }

    @Test
    public void friendListsShowRecruitsTheirRecruitsAndServiceRebates() {
        server.loginAs("13800000001");
        MyMakeMoneyActivity wallet = open(MyMakeMoneyActivity::launch, MyMakeMoneyActivity.class);

        MyFriendCircleActivity friends = tapOpens(wallet, R.id.lyt_circle, MyFriendCircleActivity.class);
        waitText(friends, R.id.txt_content, "共推荐2人，推荐返利219.8元");
        // The first recruit's name is shown masked.
        assertEquals("会员李**", cell(list(friends, 2), 0, R.id.txt_name).getText().toString());

        MyFriendOfFriendCircleActivity second = tapOpens(wallet, R.id.lyt_friend_circle, MyFriendOfFriendCircleActivity.class);
        waitText(second, R.id.txt_content, "共推荐1人，推荐返利19.9元");
        assertEquals("间接好友", cell(list(second, 1), 0, R.id.txt_recommend).getText().toString());

        MyServiceFriendActivity service = tapOpens(wallet, R.id.lyt_serice_friends, MyServiceFriendActivity.class);
        waitText(service, R.id.txt_content, "业务共1次，返利总额为120.0元");
        list(service, 1);
    }

    @Test
    public void friendListsLoadTheNextPageWithoutRepeatingARow() {
        server.loginAs("13800000001");
        // ten more recruits of mine and ten of my recruit 1002
        for (int i = 0; i < 20; i++) {
            State.User recruit = new State.User();
            recruit.id = 2000 + i;
            // The first ten recruits belong to 1001 and the next ten to 1002, all at level 4, each
            // with a distinct phone number.
            recruit.intro_id = i < 10 ? 1001 : 1002;
            recruit.level = 4;
            recruit.moblie_no = String.valueOf(13900002000L + i);
            server.stub().state().users.add(recruit);
        }
        seedFlows(1001, "服务返利");
        // Each list's expected total is its seeded rows plus the additions: 2 plus 10 direct
        // recruits gives 12, 1 plus 10 second-level recruits gives 11, and 1 service rebate plus
        // 12 flows gives 13.
        nextPageRepeatsNoRow(open(MyFriendCircleActivity::start, MyFriendCircleActivity.class), 12);
        nextPageRepeatsNoRow(open(MyFriendOfFriendCircleActivity::launch, MyFriendOfFriendCircleActivity.class), 11);
        nextPageRepeatsNoRow(open(MyServiceFriendActivity::launch, MyServiceFriendActivity.class), 13);
    }

    private static void nextPageRepeatsNoRow(Activity screen, int total) {
        // Waits for a first page of ten rows before handing the list, its refreshLayout and the
        // total to ServerRule.nextPageRepeatsNoRow.
        ServerRule.nextPageRepeatsNoRow(list(screen, 10), screen.findViewById(R.id.refreshLayout), total);
    }
}
