/*
 * Drives MyFragment inside a bare AppCompatActivity under Robolectric, with ServerRule supplying
 * the logged-in user and the server whose state the tests read and change directly. Each test
 * calls open first: it logs in, attaches the fragment and waits until the nickname has loaded, so
 * later lookups through text and click work on a filled-in view. click taps a view and returns the
 * next intent the host started, which lets a test check which screen a row leads to. Two tests go
 * through the default EventBus: one posts a RefreshEvent after editing server state, and the other
 * registers the test itself to catch the FinishEvent that logout sends.
 */
package com.jalvotec.carbehalfservice.ui.my;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.ServerRule;
import com.jalvotec.carbehalfservice.model.event.FinishEvent;
import com.jalvotec.carbehalfservice.model.event.RefreshEvent;
import com.jalvotec.carbehalfservice.ui.my.activity.AdviceFeedbackActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.CertificationOwnerActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.LoginActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.MakeMoneyActivity;
import com.jalvotec.carbehalfservice.ui.my.fragment.MyFragment;
import com.jalvotec.carbehalfservice.view.webview.WebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The My tab (MyFragment) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {
    /**
     * JUnit builds a new test instance per method, so each test gets its own ServerRule and its
     * own seeded users; index 0 is the user for phone 13800000001.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Both fields are null until open runs, so text and click may only be called after it.
     */
    private AppCompatActivity mHost;
    private Fragment mFragment;

    /** The tab as MainActivity hosts it, for the seeded user with this phone. */
    private TextView open(String phone) {
        // The login comes before the fragment exists, so the fragment's first load is made as this
        // user.
        server.loginAs(phone);
        mHost = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        mFragment = new MyFragment();
        // commitNow attaches the fragment synchronously; a plain commit would be pending here and
        // the findViewById below would find no view.
        mHost.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mFragment).commitNow();
        TextView nickname = mHost.findViewById(R.id.txt_nickname);
        // An empty nickname means the profile answer has not arrived yet, so this wait marks the
        // end of the first load.
        ServerRule.waitFor(() -> nickname.getText().length() > 0);
        return nickname;
    }

    private String text(int id) {
        // Throws ClassCastException if the id is not a TextView and NullPointerException if the
        // view is absent.
        return ((TextView) mHost.findViewById(id)).getText().toString();
    }

    private Intent click(int id) {
        ServerRule.tap(mHost.findViewById(id));
        // Robolectric records started activities instead of running them; this pops the oldest
        // one, or returns null if the tap started nothing, which makes the caller's getComponent
        // fail.
        return shadowOf(mHost).getNextStartedActivity();
    }

    @Test
    public void showsProfileLevelAndStatusAndReloadsOnRefreshEvent() {
        TextView nickname = open("13800000001");
        assertEquals("阿伟", nickname.getText().toString());
        assertEquals("13800000001", text(R.id.txt_phone));
        // The certification status fills in separately from the nickname, so it needs its own
        // wait.
        ServerRule.waitFor(() -> text(R.id.txt_certification_status).length() > 0);
        assertEquals("已实名认证", text(R.id.txt_certification_status));
        assertTrue(text(R.id.txt_order_status_name).length() > 0);

        // Only the server copy changes here; the screen shows the new nickname only after the
        // refresh below makes it reload.
        server.stub().state().users.get(0).nick_name = "阿伟二号";
        EventBus.getDefault().post(new RefreshEvent(4));
        ServerRule.waitFor(() -> nickname.getText().toString().equals("阿伟二号"));
    }

    @Test
    public void certificationRowOpensTheWebPageAndTheStatusOpensTheOwnerForm() {
        open("13800000002");
        Intent web = click(R.id.lyt_certification);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The page URL carries the logged-in user's phone as its last query parameter.
        assertTrue(web.getStringExtra("mUrl").endsWith("threeRealNameAuthUI&mobile_phone=13800000002"));

        ServerRule.waitFor(() -> text(R.id.txt_certification_status).length() > 0);
        // The status is tapped only after it has text, so its click reaches the form instead of an
        // unloaded view.
        Intent form = click(R.id.txt_certification_status);
        assertEquals(CertificationOwnerActivity.class.getName(), form.getComponent().getClassName());
    }

    @Test
    public void howIMakeMoneyShowsAndCopiesMyInvitationCode() {
        open("13800000002");
        Intent page = click(R.id.lyt_how_make_money);
        assertEquals(MakeMoneyActivity.class.getName(), page.getComponent().getClassName());
        // Opening the page leads to the invitation code being stored in AppPrefs, which the dialog
        // below reads.
        ServerRule.waitFor(() -> "LN100002".equals(AppPrefs.getVerificationCode()));

        // The started intent is only recorded, so the activity is built from it by hand to
        // continue the flow.
        MakeMoneyActivity makeMoney = Robolectric.buildActivity(MakeMoneyActivity.class, page).setup().get();
        ServerRule.tap(makeMoney.findViewById(R.id.toolbar_right));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("LN100002", ((TextView) dialog.findViewById(R.id.txt_verification_code)).getText().toString());
        ServerRule.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        ClipboardManager clip = (ClipboardManager) makeMoney.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("LN100002", clip.getText().toString());
    }

    @Test
    public void feedbackRowOpensTheFeedbackScreen() {
        open("13800000002");
        assertEquals(AdviceFeedbackActivity.class.getName(), click(R.id.lyt_advice).getComponent().getClassName());
    }

    /**
     * A single slot that onFinish fills; it stays null unless a FinishEvent is posted while this
     * instance is registered.
     */
    private final FinishEvent[] mFinished = new FinishEvent[1];

    @Subscribe
    public void onFinish(FinishEvent event) {
        mFinished[0] = event;
    }

    @Test
    public void logoutClearsTheTokenClosesMainAndOpensLogin() {
        open("13800000002");
        // The default bus outlives the test, so the instance is registered just around the click
        // and unregistered before any assert can fail and leave it registered.
        EventBus.getDefault().register(this);
        Intent login = click(R.id.lyt_logout);
        EventBus.getDefault().unregister(this);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Logout leaves an empty token rather than removing it.
        assertEquals("", AppPrefs.getToken());
        assertTrue(mFinished[0] != null);
    }
}
