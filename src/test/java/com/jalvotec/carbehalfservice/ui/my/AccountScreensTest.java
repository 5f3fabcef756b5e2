/*
 * Drives the account screens against the stub server: owner certification with an ID photo, QQ
 * binding, settings links and logout, feedback, and the notice list with paging. Each test logs in
 * as 13800000002, whose record the tests read back as users.get(1), then acts through the views
 * and checks both the screen and the stub's state. openCertification has to run before
 * pickIdPhoto: it posts the sticky event the form needs and fills the fields, and only then does
 * the photo go through the picker. A third-party token is supplied through a system property that
 * is cleared right after use.
 */
package com.jalvotec.carbehalfservice.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.ServerRule;
import com.jalvotec.carbehalfservice.model.bean.CertificationBean;
import com.jalvotec.carbehalfservice.model.event.CertificationEvent;
import com.jalvotec.carbehalfservice.ui.my.activity.AdviceFeedbackActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.CertificationOwnerActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.LoginActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.NotificationActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.NotificationDetailActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.SettingActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.SettingPasswordActivity;
import com.jalvotec.carbehalfservice.view.webview.WebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Set;

import stubserver.State;
import unnamed.AppPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Certification form, account security, settings, feedback and notices against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * The sticky event is posted before the activity is built, so a record marked as not yet
     * certified is already waiting when the screen starts.
     */
    private CertificationOwnerActivity openCertification(String idCard) {
        server.loginAs("13800000002");
        CertificationBean record = new CertificationBean();
        record.state_name = "未实名认证";
        EventBus.getDefault().postSticky(new CertificationEvent(record));
        CertificationOwnerActivity activity = Robolectric.buildActivity(CertificationOwnerActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_name)).setText("李娜");
        ((EditText) activity.findViewById(R.id.edt_id_card)).setText(idCard);
        // Save becomes enabled once both fields are filled, even for an ID number that the save
        // step later refuses, which invalidIdCardIsRefused relies on.
        ServerRule.waitFor(() -> activity.findViewById(R.id.btn_save).isEnabled());
        return activity;
    }

    /** Taps the ID card photo slot and picks a file of these bytes. */
    private static void pickIdPhoto(CertificationOwnerActivity activity, String name, byte[] bytes) throws IOException {
        // Camera permission is granted first so the tap on the slot goes straight on to the
        // picker.
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        ServerRule.tap(activity.findViewById(R.id.lyt_id_number));
        // The picker's start may come later than the tap, so it is peeked until present and only
        // then consumed.
        ServerRule.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        File photo = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(bytes);
        }
        // Answers the picker with RESULT_OK and a file Uri pointing at the bytes just written.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    @Test
    public void ownerCertificationIsSubmittedForReview() throws IOException {
        CertificationOwnerActivity activity = openCertification("11010519491231002X");
        pickIdPhoto(activity, "id.png", new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});

        ServerRule.tap(activity.findViewById(R.id.btn_save));
        // users.get(1) is the record read back for this login; its cert_state and real_name change
        // only once the server accepts the form.
        State.User user = server.stub().state().users.get(1);
        ServerRule.waitFor(() -> "等待审核".equals(user.cert_state));
        assertEquals("李娜", user.real_name);
        // After the server accepts, the save button's label changes to the under-review text.
        ServerRule.waitFor(() -> "审核中".equals(((TextView) activity.findViewById(R.id.btn_save)).getText().toString()));
    }

    @Test
    public void aRepickedPhotoGoesUpOnceInPlaceOfTheFirst() throws IOException {
        CertificationOwnerActivity activity = openCertification("11010519491231002X");
        // Two picks of one-byte files, holding 1 and 2, so the server's copy shows which one was
        // kept.
        pickIdPhoto(activity, "first.png", new byte[]{1});
        pickIdPhoto(activity, "second.png", new byte[]{2});
        // The file count is taken after both picks, so only what the save adds is measured:
        // exactly one more file.
        int stored = server.stub().state().files.size();

        ServerRule.tap(activity.findViewById(R.id.btn_save));
        State.User user = server.stub().state().users.get(1);
        ServerRule.waitFor(() -> "等待审核".equals(user.cert_state));
        assertEquals(stored + 1, server.stub().state().files.size());
        // The photo recorded for the user starts with byte 2, so the second pick replaced the
        // first.
        assertEquals(2, server.stub().state().files.get(user.id_card_photo)[0]);
    }

    @Test
    public void invalidIdCardIsRefused() {
        // This number differs from the accepted one only in its last character and must be refused
        // with a toast before anything reaches the server.
        CertificationOwnerActivity activity = openCertification("110105194912310021");
        ServerRule.tap(activity.findViewById(R.id.btn_save));
        assertEquals("身份证无效，不是合法的身份证号码", ShadowToast.getTextOfLatestToast());
        // The server's cert_state must not have moved to awaiting review.
        assertFalse("等待审核".equals(server.stub().state().users.get(1).cert_state));
    }

    @Test
    public void qqIsBoundAndUnbound() {
        server.loginAs("13800000002");
        SettingPasswordActivity activity = Robolectric.buildActivity(SettingPasswordActivity.class).setup().get();
        TextView qq = activity.findViewById(R.id.txt_qq);
        // The row starts as unbound for this user.
        ServerRule.waitFor(() -> "未绑定".equals(qq.getText().toString()));
        // The binding flow reads the token from this property; the finally clears it so no later
        // test inherits it.
        System.setProperty("umeng.token.QQ", "qq-token-1002");
        try {
            ServerRule.tap(activity.findViewById(R.id.lyt_qq));
            ServerRule.waitFor(() -> "已绑定".equals(qq.getText().toString()));
        } finally {
            System.clearProperty("umeng.token.QQ");
        }
        State.User user = server.stub().state().users.get(1);
        assertEquals("qq-token-1002", user.qq_token);

        // A second tap on the same row unbinds, and the server's qq_token goes back to null.
        ServerRule.tap(activity.findViewById(R.id.lyt_qq));
        ServerRule.waitFor(() -> "未绑定".equals(qq.getText().toString()));
        assertNull(user.qq_token);
        ServerRule.tap(activity.findViewById(R.id.lyt_setting));
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsOpenPagesAndFeedbackAndLogOut() {
        server.loginAs("13800000002");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ServerRule.tap(activity.findViewById(R.id.lyt_about_us));
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("关于我们", about.getStringExtra("mTitle"));
        ServerRule.tap(activity.findViewById(R.id.lyt_feedback));
        assertEquals(AdviceFeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Logging out opens login and leaves an empty string as the stored token.
        ServerRule.tap(activity.findViewById(R.id.tv_exit));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", AppPrefs.getToken());
    }

    @Test
    public void feedbackReachesTheServerAndEmptyTextCannotBeSent() {
        server.loginAs("13800000002");
        AdviceFeedbackActivity activity = Robolectric.buildActivity(AdviceFeedbackActivity.class).setup().get();
        EditText advice = activity.findViewById(R.id.edt_advice);
        TextView submit = activity.findViewById(R.id.toolbar_right);
        advice.setText("希望增加夜间订单");
        // Submit follows the text: enabled when it is non-empty, disabled when cleared, enabled
        // again when refilled.
        ServerRule.waitFor(submit::isEnabled);
        advice.setText("");
        ServerRule.waitFor(() -> !submit.isEnabled());
        advice.setText("希望增加夜间订单");
        ServerRule.waitFor(submit::isEnabled);
        ServerRule.tap(submit);
        // The screen closes once the server accepts; the stub keeps each feedback body as JSON
        // with a content field.
        ServerRule.waitFor(activity::isFinishing);
        assertEquals("希望增加夜间订单", server.stub().state().feedback.get(0).get("content").getAsString());
    }

    @Test
    public void noticesAreListedAndOneOpens() {
        server.loginAs("13800000002");
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The stub's three default notices.
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Layout makes the rows real children, so getChildAt(0) exists to be tapped.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        ServerRule.tap(list.getChildAt(0));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotificationDetailActivity.class.getName(), detail.getComponent().getClassName());

        // The detail screen is built from the very intent the list sent, so it gets the extras the
        // list passed.
        NotificationDetailActivity page = Robolectric.buildActivity(NotificationDetailActivity.class, detail).setup().get();
        TextView content = page.findViewById(R.id.txt_content);
        ServerRule.waitFor(() -> content.getText().length() > 0);
        assertEquals("新增二手车检测业务", ((TextView) page.findViewById(R.id.txt_title)).getText().toString());
    }

    @Test
    public void noticesLoadTheNextPageWithoutRepeatingARow() {
        server.loginAs("13800000002");
        // Nine notices added to the three default ones make twelve, more than the ten the first
        // page shows.
        for (int i = 0; i < 9; i++) {
            State.Notice notice = new State.Notice();
            notice.id = "n" + i;
            notice.title = "公告" + i;
            server.stub().state().notices.add(notice);
        }
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() == 10);

        // Passes the total of twelve, so the helper can load the next page and check that the rest
        // arrive without repeating any of the first ten rows.
        ServerRule.nextPageRepeatsNoRow(list, activity.findViewById(R.id.refreshLayout), 12);
    }
}
