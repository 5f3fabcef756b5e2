/*
 * Tests PersonalInformationActivity and ChangeMobilePhoneActivity against the server run by
 * ServerRule, checking both what the screen shows and the server's State afterward. openProfile
 * logs in and waits for the nickname field to be filled, so that the save button, which is on only
 * while an input differs from the loaded profile, starts from the saved values. pickAvatar walks
 * the picker chain by hand: the profile screen starts Matisse for a result, Matisse starts the
 * system picker, and each result is fed back with receiveResult because Robolectric does not run
 * the started activities. openChangePhone logs in as the third seeded user, enters the new number
 * and waits until the server has recorded an SMS code for it.
 */
package com.jalvotec.carbehalfservice.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.ServerRule;
import com.jalvotec.carbehalfservice.ui.my.activity.ChangeMobilePhoneActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.PersonalInformationActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import stubserver.State;
import unnamed.AppPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile editing and the phone change, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * A fresh rule per test, so edits to users in one test do not reach another.
     */
    @Rule
    public ServerRule server = new ServerRule();

    private PersonalInformationActivity openProfile(String phone) {
        server.loginAs(phone);
        PersonalInformationActivity activity = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        EditText nickname = activity.findViewById(R.id.edt_nickname);
        // Edits made before the load arrives could be overwritten by it, so every test starts from
        // a filled-in nickname.
        ServerRule.waitFor(() -> nickname.getText().length() > 0);
        return activity;
    }

    @Test
    public void editedProfileIsSavedAndUndoingAnEditTurnsSaveOff() {
        PersonalInformationActivity activity = openProfile("13800000002");
        EditText nickname = activity.findViewById(R.id.edt_nickname);
        TextView save = activity.findViewById(R.id.btn_save);
        nickname.setText("小娜");
        // The new nickname differs from the saved one, so save turns on.
        ServerRule.waitFor(save::isEnabled);
        // picking the sex already shown leaves the nickname's edit unsaved
        ServerRule.tap(activity.findViewById(R.id.lyt_sex));
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        // Save stays on because the nickname still differs after the sex pick.
        assertTrue(save.isEnabled());
        // Typing the loaded nickname back makes every input match the saved profile again.
        nickname.setText("娜娜");
        ServerRule.waitFor(() -> !save.isEnabled());

        nickname.setText("小娜");
        ((EditText) activity.findViewById(R.id.edt_location)).setText("杭州");
        // the sex pick compares all four inputs at once
        ServerRule.tap(activity.findViewById(R.id.lyt_sex));
        // Item 0 picks the other sex, which the server is later checked to hold as 男.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        assertTrue(save.isEnabled());
        ServerRule.tap(save);
        ServerRule.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // Index 1 is the seeded user for 13800000002, the account logged in above.
        State.User user = server.stub().state().users.get(1);
        assertEquals("小娜", user.nick_name);
        assertEquals("男", user.sex);
        assertEquals("杭州", user.native_place);
        // After a successful save the saved values become the new baseline, so save turns off.
        assertFalse(save.isEnabled());
    }

    @Test
    public void aRefusedSaveIsShownAndKeepsTheEdit() {
        PersonalInformationActivity activity = openProfile("13800000002");
        // With the user gone from server state the save request is refused, and the server's error
        // text reaches the toast.
        server.stub().state().users.remove(1);
        EditText nickname = activity.findViewById(R.id.edt_nickname);
        TextView save = activity.findViewById(R.id.btn_save);
        nickname.setText("小娜");
        ServerRule.waitFor(save::isEnabled);

        ServerRule.tap(save);
        ServerRule.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The edit was not applied, so the input still differs and save stays on for another try.
        assertTrue(save.isEnabled());
    }

    /** Taps the avatar, picks the file in the system picker that Matisse opens, and hands Matisse's answer to the screen. */
    private static void pickAvatar(PersonalInformationActivity activity, File file) {
        ServerRule.tap(activity.findViewById(R.id.lyt_avatar));
        // The first option of the avatar dialog leads to Matisse being started for a result.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        // The start is not immediate, so the test polls until it has been queued.
        ServerRule.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent matisse = shadowOf(activity).getNextStartedActivityForResult().intent;
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, matisse).setup().get();
        // Answers the system picker that Matisse started, with the test file as the picked item.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        // Forwards whatever Matisse set as its result; when its filter refuses the file, that is
        // what the profile screen gets.
        shadowOf(activity).receiveResult(matisse, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void pickedAvatarIsUploaded() throws IOException {
        PersonalInformationActivity activity = openProfile("13800000002");
        // Granted before any pick, so permission checks along the avatar chain do not stop the
        // flow.
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        State.User user = server.stub().state().users.get(1);
        // head_img may be null before any upload, which is why the final comparison goes through
        // String.valueOf.
        String before = user.head_img;

        // a 1×1 GIF is refused by the picker's filter: its message shows and the screen gets no pick
        File gif = new File(activity.getCacheDir(), "avatar.gif");
        ImageIO.write(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB), "gif", gif);
        pickAvatar(activity, gif);
        assertEquals("GIF图片宽高不能小于320像素，大小不能超过5.0M", ShadowToast.getTextOfLatestToast());
        assertEquals(before, user.head_img);

        File photo = new File(activity.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The file holds only a PNG header and no image data; that is enough for the pick to
            // pass and be uploaded.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        pickAvatar(activity, photo);
        ServerRule.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // String.valueOf turns a null before into "null" instead of throwing, so any stored value
        // counts as a change.
        assertFalse(String.valueOf(before).equals(user.head_img));
    }

    private ChangeMobilePhoneActivity openChangePhone(String newPhone) {
        // Always the third seeded user, index 2 in server state.
        server.loginAs("13800000003");
        ChangeMobilePhoneActivity activity = Robolectric.buildActivity(ChangeMobilePhoneActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_phone)).setText(newPhone);
        TextView getCode = activity.findViewById(R.id.txt_get_code);
        // Get-code is off until a phone has been entered, so tapping earlier would send nothing.
        ServerRule.waitFor(getCode::isEnabled);
        ServerRule.tap(getCode);
        // smsCode stays null until the server has sent a code to that number.
        ServerRule.waitFor(() -> server.stub().smsCode(newPhone) != null);
        return activity;
    }

    @Test
    public void phoneChangesWithTheCodeSentToTheNewPhone() {
        ChangeMobilePhoneActivity activity = openChangePhone("13900000003");
        ((EditText) activity.findViewById(R.id.edt_code)).setText(server.stub().smsCode("13900000003"));
        TextView submit = activity.findViewById(R.id.btn_submit);
        ServerRule.waitFor(submit::isEnabled);
        ServerRule.tap(submit);
        // The screen finishes only after a successful change.
        ServerRule.waitFor(activity::isFinishing);
        assertEquals("13900000003", server.stub().state().users.get(2).moblie_no);
        // The new number must reach both the server and the local AppPrefs copy.
        assertEquals("13900000003", AppPrefs.getUserPhone());
    }

    @Test
    public void wrongCodeLeavesThePhone() {
        ChangeMobilePhoneActivity activity = openChangePhone("13900000004");
        ((EditText) activity.findViewById(R.id.edt_code)).setText("000000".equals(server.stub().smsCode("13900000004")) ? "111111" : "000000");
        TextView submit = activity.findViewById(R.id.btn_submit);
        ServerRule.waitFor(submit::isEnabled);
        ServerRule.tap(submit);
        ServerRule.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // The user at index 2 keeps the number from openChangePhone's login.
        assertEquals("13800000003", server.stub().state().users.get(2).moblie_no);
    }
}
