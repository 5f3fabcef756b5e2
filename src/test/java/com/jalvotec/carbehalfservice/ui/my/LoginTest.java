/*
 * Checks the login screen against the stub server: password and SMS-code login through their two
 * fragments, the error toasts, the fee flow for a user who is not yet a member, WeChat login of a
 * bound account, the privacy page and the double back press. The static helpers find a fragment's
 * view, type into fields and wait for the next started activity or a toast; they are
 * package-visible so other tests can use them. Success is judged by the activity started next,
 * what AppPrefs holds afterward and the stub's user records. A WeChat token is passed in through a
 * system property that clearTokens removes after each test.
 */
package com.jalvotec.carbehalfservice.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.ServerRule;
import com.jalvotec.carbehalfservice.ui.MainActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.LoginActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.RecruitMemberActivity;
import com.jalvotec.carbehalfservice.ui.my.fragment.LoginCodeFragment;
import com.jalvotec.carbehalfservice.ui.my.fragment.LoginPasswordFragment;
import com.jalvotec.carbehalfservice.view.webview.WebViewActivity;
import com.alipay.sdk.app.PayTask;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import stubserver.State;
import unnamed.AppPrefs;

import static com.jalvotec.carbehalfservice.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login screen's jobs: password, SMS code and third-party login, the privacy page, leaving.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void clearTokens() {
        // Removes the WeChat token property so a later test's login cannot pick it up.
        System.clearProperty("umeng.token.WEIXIN");
    }

    static View tab(LoginActivity login, Class<? extends Fragment> type) {
        // Returns the view of the first attached fragment of that type, failing the test if the
        // activity holds none.
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static Intent nextStarted(Activity activity) {
        // A one-element array lets the lambda keep the intent: each poll also removes it from the
        // queue, so the first non-null result must be stored.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    static void waitToast(String text) {
        // Compares against the latest toast only; a matching toast that was replaced by a newer
        // one does not end the wait.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private void submit(View tab) {
        ((CheckBox) tab.findViewById(R.id.check_box)).setChecked(true);
        tab.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void passwordLoginStoresTheAccountAndOpensMain() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        View tab = tab(login, LoginPasswordFragment.class);
        type(tab, R.id.edt_phone, "13800000001");
        type(tab, R.id.edt_password, "123456");
        assertFalse("the agreement must be ticked", tab.findViewById(R.id.btn_login).isEnabled());
        submit(tab);

        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        State.User user = server.stub().state().users.get(0);
        assertEquals(user.token, AppPrefs.getToken());
        assertEquals("1001", AppPrefs.getUserId());
        assertEquals("13800000001", AppPrefs.getUserPhone());
        assertTrue(login.isFinishing());
    }

    @Test
    public void thePasswordTravelsInTheBodyNotTheAddress() {
        // the stand-in logs each request's address
        PrintStream out = System.out;
        // Captures standard output, where the stub prints request addresses; the finally restores
        // the original stream even when the login fails.
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
            View tab = tab(login, LoginPasswordFragment.class);
            type(tab, R.id.edt_phone, "13800000001");
            type(tab, R.id.edt_password, "123456");
            submit(tab);
            assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        } finally {
            System.setOut(out);
        }
        // The login request went out, and no printed address carried a password parameter.
        assertTrue(log.toString().contains("reqCode=doLogin"));
        assertFalse(log.toString().contains("password="));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        View tab = tab(login, LoginPasswordFragment.class);
        type(tab, R.id.edt_phone, "13800000001");
        type(tab, R.id.edt_password, "654321");
        submit(tab);

        waitToast("密码错误");
        assertFalse(login.isFinishing());
    }

    @Test
    public void codeLoginSendsACodeAndLogsIn() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        View tab = tab(login, LoginCodeFragment.class);
        type(tab, R.id.edt_phone, "13800000002");
        tab.findViewById(R.id.txt_get_code).performClick();
        TextView getCode = tab.findViewById(R.id.txt_get_code);
        // Once a code is sent the button counts down from 59 seconds and stays disabled meanwhile.
        waitFor(() -> getCode.getText().toString().equals("59秒后重新获取"));
        assertFalse(getCode.isEnabled());

        // Types in the code the stub issued for this phone.
        type(tab, R.id.edt_code, server.stub().smsCode("13800000002"));
        submit(tab);

        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals("1002", AppPrefs.getUserId());
    }

    @Test
    public void wrongCodeIsRefused() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        View tab = tab(login, LoginCodeFragment.class);
        type(tab, R.id.edt_phone, "13800000002");
        tab.findViewById(R.id.txt_get_code).performClick();
        // Waits until the stub has issued a code, so the refusal is about the code's value and not
        // about a code that was never sent.
        waitFor(() -> server.stub().smsCode("13800000002") != null);
        type(tab, R.id.edt_code, "000000");
        submit(tab);

        waitToast("验证码错误");
        // The user id stays at -1, the value left when no login has succeeded.
        assertEquals("-1", AppPrefs.getUserId());
    }

    @Test
    public void notYetMemberPaysTheFee() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        View tab = tab(login, LoginPasswordFragment.class);
        // This user, read back as users.get(3), is not a member, so login leads to
        // RecruitMemberActivity instead of MainActivity.
        type(tab, R.id.edt_phone, "13800000004");
        type(tab, R.id.edt_password, "123456");
        submit(tab);
        RecruitMemberActivity recruit = Robolectric.buildActivity(RecruitMemberActivity.class, nextStarted(login)).setup().get();
        TextView fee = recruit.findViewById(R.id.txt_member_cost);
        // The fee label is filled from the server's answer.
        waitFor(() -> fee.getText().toString().equals("入会费用：199.00元"));
        assertEquals("招募车服小哥", ((TextView) recruit.findViewById(R.id.txt_recruit)).getText().toString());
        State.User user = server.stub().state().users.get(3);

        // the payment stand-in answers unpaid
        payByAlipay(recruit);
        waitToast("未支付");
        assertFalse(user.member);

        // paid this time: the server is settled once the app has asked it for the order
        PayTask.setNextResultForTest("9000");
        int orders = server.stub().state().payments.size();
        payByAlipay(recruit);
        // Polls for up to ten seconds until the app has created a new payment order on the stub,
        // so settleJoinFee for user 1004 has an order to settle.
        long end = System.currentTimeMillis() + 10000;
        while (server.stub().state().payments.size() == orders && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        assertTrue(server.stub().settleJoinFee("1004"));
        waitToast("入会成功");
        assertTrue(recruit.isFinishing());
        assertTrue(user.member);
    }

    private static void payByAlipay(RecruitMemberActivity recruit) {
        recruit.findViewById(R.id.txt_become_member).performClick();
        // Picks item 1 of the latest alert dialog, the one the become-member tap opened.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
    }

    @Test
    public void wechatLoginOfABoundAccountOpensMain() {
        State.User user = server.stub().state().users.get(2);
        user.wechat_token = "wx-token-3";
        user.is_working = false;
        System.setProperty("umeng.token.WEIXIN", "wx-token-3");
        // from either tab, over the duty state an earlier session left
        for (Class<? extends Fragment> type : Arrays.asList(LoginCodeFragment.class, LoginPasswordFragment.class)) {
            // The duty flag is set to true before each login, so the check below proves the login
            // wrote the server's false value.
            AppPrefs.setWorkStatus(true);
            LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
            // The tap sends the token from the system property, which the stub matches to the user
            // given the same wechat_token.
            tab(login, type).findViewById(R.id.img_wechat).performClick();

            assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
            assertEquals("13800000003", AppPrefs.getUserPhone());
            assertEquals(user.token, AppPrefs.getToken());
            assertFalse(AppPrefs.getWorkStatus());
        }
    }

    @Test
    public void privacyPolicyOpensTheWebPage() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        tab(login, LoginPasswordFragment.class).findViewById(R.id.txt_privacy).performClick();
        Intent page = shadowOf(login).getNextStartedActivity();

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals("隐私政策", ((TextView) web.findViewById(R.id.toolbar_title)).getText().toString());
        // The web view must have loaded a url ending in the privacy request code.
        assertTrue(shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("reqCode=appPrivacyPolicyUI"));
    }

    @Test
    public void secondBackPressLeavesTheApp() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.onBackPressed();
        // The first back press only warns and leaves the screen open.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        login.onBackPressed();
        assertTrue(login.isFinishing());
    }

    /** The invitation-code dialog of the login screen, filled in and confirmed. */
    static void enterInvitationCode(LoginActivity login, String code) {
        // The toolbar's right action opens the dialog; its positive button confirms the code typed
        // into it.
        login.findViewById(R.id.toolbar_right).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_recommender_verification_code)).setText(code);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }
}
