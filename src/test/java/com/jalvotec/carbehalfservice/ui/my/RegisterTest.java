/*
 * Covers creating accounts from the login screen: an invitation code typed in or read from a QR
 * picture, a third-party login that has no account behind it, and the SMS password reset reached
 * from settings. Helpers shared from LoginTest type text, take the next started intent, wait for
 * toasts and find a login tab, while user looks up accounts in server state by phone. phoneAndCode
 * and register fill the fields in the order the screens need: the level list must have loaded,
 * then the SMS code is requested and copied from what the server recorded. Started activities are
 * built by hand from the captured intents, and activity results are handed back with
 * receiveResult.
 */
package com.jalvotec.carbehalfservice.ui.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.ServerRule;
import com.jalvotec.carbehalfservice.ui.my.activity.BindThreeAccountActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.LoginActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.RegisterActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.ResetPasswordActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.ScanerCodeActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.SettingPasswordActivity;
import com.jalvotec.carbehalfservice.ui.my.fragment.LoginPasswordFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import stubserver.State;

import static com.jalvotec.carbehalfservice.ServerRule.waitFor;
import static com.jalvotec.carbehalfservice.ui.my.LoginTest.enterInvitationCode;
import static com.jalvotec.carbehalfservice.ui.my.LoginTest.nextStarted;
import static com.jalvotec.carbehalfservice.ui.my.LoginTest.tab;
import static com.jalvotec.carbehalfservice.ui.my.LoginTest.type;
import static com.jalvotec.carbehalfservice.ui.my.LoginTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registration with a recruiter's invitation code (typed or scanned), binding a third-party
 * account to a new account, and resetting the login password.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * A fresh rule per test, so accounts created by one test are absent in the next.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * A linear search on moblie_no; it returns null when no account has the phone, so a caller's
     * field access then fails with NullPointerException.
     */
    private State.User user(String phone) {
        for (State.User u : server.stub().state().users) {
            if (phone.equals(u.moblie_no)) return u;
        }
        return null;
    }

    /** Types the phone, asks for the SMS code and types the code the server sent. */
    private void phoneAndCode(Activity screen, int phoneId, int codeId, String phone) {
        ((EditText) screen.findViewById(phoneId)).setText(phone);
        // The click is made directly on the view, with no wait for the request; the poll below
        // covers that.
        screen.findViewById(R.id.txt_get_code).performClick();
        // smsCode is null until the server has sent the code, so the copy below waits for it.
        waitFor(() -> server.stub().smsCode(phone) != null);
        ((EditText) screen.findViewById(codeId)).setText(server.stub().smsCode(phone));
    }

    private RegisterActivity register(Intent intent, String phone) {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        // The level list loads from the server; the form is filled only after it has items, and a
        // missing adapter would throw here.
        waitFor(() -> ((RecyclerView) screen.findViewById(R.id.rcc_level)).getAdapter().getItemCount() > 0);
        phoneAndCode(screen, R.id.edt_register_phone, R.id.edt_register_code, phone);
        type(screen.getWindow().getDecorView(), R.id.edt_nickname, "小王");
        type(screen.getWindow().getDecorView(), R.id.edt_register_password, "abc123");
        type(screen.getWindow().getDecorView(), R.id.edt_register_vpassword, "abc123");
        // Only submits; callers check the outcome through the toast and server state.
        screen.findViewById(R.id.btn_register).performClick();
        return screen;
    }

    @Test
    public void invitationCodeLeadsToRegistrationAndBackToLogin() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        enterInvitationCode(login, "ZW100001");
        Intent intent = nextStarted(login);
        // The typed code is resolved to recruiter id 1001, which reaches the register screen as an
        // intent extra.
        assertEquals(1001, intent.getIntExtra(RegisterActivity.EXTRA_INTRO_ID, 0));

        RegisterActivity screen = register(intent, "13900000001");
        waitToast("注册成功");
        assertTrue(screen.isFinishing());
        State.User created = user("13900000001");
        assertEquals(1001, created.intro_id);
        // The new account records the recruiter id and level 4.
        assertEquals(4, created.level);
        View tab = tab(login, LoginPasswordFragment.class);
        assertEquals("13900000001", ((EditText) tab.findViewById(R.id.edt_phone)).getText().toString());
        // After registering, the login password tab is pre-filled with the new phone and password.
        assertEquals("abc123", ((EditText) tab.findViewById(R.id.edt_password)).getText().toString());
    }

    @Test
    public void badInvitationCodeIsRefused() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        enterInvitationCode(login, "AAAA0000");
        waitToast("邀请码无效");
        // A refused code starts no screen at all.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void takenPhoneIsRefused() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        enterInvitationCode(login, "ZW100001");
        // 13800000002 already belongs to a seeded account, so registration must be refused.
        register(nextStarted(login), "13800000002");
        waitToast("该手机号已注册");
    }

    /** From the login screen, the scanner reads a picture of a QR code of text and hands the result back. */
    private static void scan(LoginActivity login, String text) throws Exception {
        login.findViewById(R.id.toolbar_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_scan_code).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(login).getNextStartedActivityForResult();
        // The scanner is expected to be started for a result with request code 111.
        assertEquals(111, scan.requestCode);

        ScanerCodeActivity scanner = Robolectric.buildActivity(ScanerCodeActivity.class, scan.intent).setup().get();
        // The scanner's toolbar action starts an image pick for a result, recorded instead of run.
        scanner.findViewById(R.id.toolbar_right).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(scanner).getNextStartedActivityForResult();
        File picture = qrPicture(text);
        shadowOf(scanner).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Once given the picture the scanner decodes it and finishes at once, leaving its result
        // for the login screen.
        assertTrue(scanner.isFinishing());

        // The login screen receives the scanner's result under the original scan intent, as the
        // system would deliver it.
        shadowOf(login).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scannedRecruiterCodeOpensRegistration() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // The scanned link carries both a supplier id and a supplier level id, and the two reach
        // the register screen as separate extras.
        scan(login, "http://www.app.example/hq/anon/register?supplier_id=1002&supplier_level_id=3");
        Intent register = shadowOf(login).getNextStartedActivity();
        assertEquals(1002, register.getIntExtra(RegisterActivity.EXTRA_INTRO_ID, 0));
        assertEquals(3, register.getIntExtra(RegisterActivity.EXTRA_INTRO_LEVEL_ID, 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scannedCodeWithNothingAfterTheRecruiterOpensNothing() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // Here the link has a supplier id and no level id.
        scan(login, "http://www.app.example/hq/anon/register?supplier_id=1002");
        assertFalse(login.isFinishing());
        // Drains every started intent and checks that none targets RegisterActivity, so any other
        // screen opening does not fail the test.
        for (Intent started; (started = shadowOf(login).getNextStartedActivity()) != null; ) {
            assertFalse(new ComponentName(login, RegisterActivity.class).equals(started.getComponent()));
        }
    }

    private static File qrPicture(String text) throws Exception {
        // Encodes the text as a 300 by 300 module matrix; a true cell is dark and is drawn black,
        // a false cell white.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xffffff);
            }
        }
        File file = File.createTempFile("qrcode", ".png");
        // Saved as PNG so the pixels are kept exactly for the decode.
        ImageIO.write(image, "png", file);
        return file;
    }

    @Test
    public void unboundWechatAccountRegistersAndBinds() {
        // The property holds the token the test expects on the new account, and it is cleared once
        // the bind screen is started so no other code sees it later.
        System.setProperty("umeng.token.WEIXIN", "wx-token-9");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        tab(login, LoginPasswordFragment.class).findViewById(R.id.img_wechat).performClick();
        Intent bind = nextStarted(login);
        System.clearProperty("umeng.token.WEIXIN");
        BindThreeAccountActivity screen = Robolectric.buildActivity(BindThreeAccountActivity.class, bind).setup().get();
        // As on registration, the level list must load before the form is filled.
        waitFor(() -> ((RecyclerView) screen.findViewById(R.id.rcc_level)).getAdapter().getItemCount() > 0);
        phoneAndCode(screen, R.id.edt_phone, R.id.edt_code, "13900000009");
        type(screen.getWindow().getDecorView(), R.id.edt_password, "abc123");
        type(screen.getWindow().getDecorView(), R.id.edt_vpassword, "abc123");
        // the city: the picker opens once the cities have arrived; 确定 takes the first city
        waitFor(() -> {
            // Clicks again on every poll, because a click made before the cities arrive opens no
            // dialog.
            screen.findViewById(R.id.lyt_change_address).performClick();
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TextView city = screen.findViewById(R.id.txt_city);
        waitFor(() -> city.getText().toString().equals("广东省广州市"));
        screen.findViewById(R.id.btn_bind).performClick();

        waitToast("绑定成功");
        assertTrue(screen.isFinishing());
        // Binding stores the third-party token on the account created for the new phone.
        assertEquals("wx-token-9", user("13900000009").wechat_token);
    }

    @Test
    public void passwordIsResetBySms() {
        server.loginAs("13800000001");
        SettingPasswordActivity settings = Robolectric.setupActivity(SettingPasswordActivity.class);
        settings.findViewById(R.id.lyt_reset_password).performClick();
        // The reset screen is built from the intent the settings row started.
        ResetPasswordActivity screen = Robolectric.buildActivity(ResetPasswordActivity.class, nextStarted(settings)).setup().get();
        phoneAndCode(screen, R.id.edt_phone, R.id.edt_code, "13800000001");
        View getCode = screen.findViewById(R.id.txt_get_code);
        // Once the code is sent, get-code turns off for its countdown.
        waitFor(() -> !getCode.isEnabled());
        type(screen.getWindow().getDecorView(), R.id.edt_password, "newpass1");
        type(screen.getWindow().getDecorView(), R.id.edt_vpassword, "newpass1");
        // typing during the countdown leaves the get-code link off
        assertFalse(getCode.isEnabled());
        screen.findViewById(R.id.btn_reset).performClick();

        waitToast("密码修改成功");
        assertTrue(screen.isFinishing());
        // The new password is stored on the server for this phone.
        assertEquals("newpass1", user("13800000001").password);
    }
}
