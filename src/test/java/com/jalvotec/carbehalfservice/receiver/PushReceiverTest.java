/*
 * Drives push delivery under Robolectric with a logged-in user and the home screen running. Each
 * test broadcasts a push the way the push service delivers it, idles the main looper and checks
 * notifications, started activities and saved preferences, with the stub server rule around every
 * test. Two tests cover the push library itself: unregistering, and a callback removing itself
 * while being called. The others check that an order push and a token push each act once, even
 * when the same push arrives twice.
 */
package com.jalvotec.carbehalfservice.receiver;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.bravinex.push.PushManagerTool;
import com.bravinex.push.common.IPushCallback;
import com.bravinex.push.huawei.HuaweiPushRevicer;
import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.ServerRule;
import com.jalvotec.carbehalfservice.ui.MainActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.LoginActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.OtherDeviceLoginActivity;
import com.jalvotec.carbehalfservice.ui.order.activity.OrderAcceptActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import unnamed.AppPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pushes delivered as the HMS push service broadcasts them, with the home screen running. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {
    @Rule
    public ServerRule server = new ServerRule();
    private Application app;
    private ShadowApplication shadowApp;
    private ActivityController<MainActivity> home;

    @Before
    public void setUp() throws Exception {
        // home screens of earlier tests must not take the local push broadcast
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        // Setting the static field to null leaves the next getInstance to create a fresh manager.
        instance.setAccessible(true);
        instance.set(null, null);
        // Login comes before the home screen is built, so it starts with the user's details
        // already in AppPrefs.
        server.loginAs("13800000001");
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
        // setup runs the activity through create, start and resume; the loop on the next line
        // drains what it started, so later checks see only activities a push starts.
        home = Robolectric.buildActivity(MainActivity.class).setup();
        while (shadowApp.getNextStartedActivity() != null) ;
    }

    @After
    public void tearDown() {
        // Ends the home screen's lifecycle before the next test builds its own.
        home.pause().stop().destroy();
    }

    /** The pass-through message as the push service hands it to the app's HMS receiver. */
    private void push(String extra) {
        Intent intent = new Intent("com.huawei.android.push.intent.RECEIVE");
        intent.setPackage(app.getPackageName());
        // The payload travels as UTF-8 bytes under msg_data; extra is inserted raw, so callers
        // pass a JSON object.
        intent.putExtra("msg_data", ("{\"title\":\"车代表\",\"text\":\"您有新的消息\",\"extra\":" + extra + "}").getBytes(StandardCharsets.UTF_8));
        intent.putExtra("pushMsg", "{\"title\":\"\",\"content\":\"\"}".getBytes(StandardCharsets.UTF_8));
        app.sendBroadcast(intent);
        // The broadcast is delivered on the main looper, so idling runs the receiver before the
        // caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNewOrderRingsAndOpensTheAcceptScreenOnce() {
        String orderNo = "2026121409000000000001";
        // An order number with order_state_id "1" is the shape this test treats as a new order.
        push("{\"order_no\":\"" + orderNo + "\",\"order_state_id\":\"1\"}");

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) takes this push's notification as the first one posted.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("车代表", shadowOf(notification).getContentTitle().toString());
        // The channel's sound URI ends in a resource id; the next line ties that number to
        // R.raw.push_notice, so a changed resource table fails here instead of letting the check
        // pass on a stale number.
        assertTrue(manager.getNotificationChannel("cdbfwd").getSound().toString().endsWith("/2131689477"));
        assertEquals(2131689477, R.raw.push_notice);
        // a tap opens the home screen with the message
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // The notification's tap target is the home screen, while the push itself starts the
        // accept screen.
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());

        Intent next = shadowApp.getNextStartedActivity();
        assertEquals(OrderAcceptActivity.class.getName(), next.getComponent().getClassName());
        // The order number arrives as the orderId extra.
        assertEquals(orderNo, next.getStringExtra("orderId"));
        push("{\"order_no\":\"" + orderNo + "\",\"order_state_id\":\"1\"}");
        // A second push with the same order number starts nothing, so each order opens the accept
        // screen once.
        assertNull(shadowApp.getNextStartedActivity());
    }

    @Test
    public void unRegisterAsksForNoNewToken() {
        // Clearing first means only broadcasts sent by unRegister are checked.
        shadowApp.clearBroadcastIntents();
        PushManagerTool.unRegister();
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent sent : shadowApp.getBroadcastIntents()) {
            // None of them may be a registration request, which would ask the push service for a
            // new token.
            assertNotEquals("com.huawei.android.push.intent.REGISTRATION", sent.getAction());
        }
    }

    @Test
    public void aCallbackMayUnregisterItselfWhenCalled() {
        int[] calls = {0};
        HuaweiPushRevicer.registerPushCallback(new IPushCallback() {
            @Override
            public void onReceive(Intent intent) {
                calls[0]++;
                // Removal happens from inside the callback, while delivery is under way.
                HuaweiPushRevicer.unRegisterPushCallback(this);
            }
        });
        Intent state = new Intent("com.huawei.intent.action.PUSH_STATE").setPackage(app.getPackageName());
        // Both broadcasts are queued before the looper runs, so the second is delivered after the
        // callback has removed itself.
        app.sendBroadcast(state);
        app.sendBroadcast(state);
        shadowOf(Looper.getMainLooper()).idle();
        // A single call shows that the removal took effect for the second broadcast.
        assertEquals(1, calls[0]);
    }

    @Test
    public void aTokenPushLogsOutToTheOtherDeviceNoticeOnce() {
        push("{\"token\":\"token-1001\"}");
        Intent next = shadowApp.getNextStartedActivity();
        assertEquals(OtherDeviceLoginActivity.class.getName(), next.getComponent().getClassName());
        // The push logs the user out: the stored token is emptied and the relogin flag raised.
        assertEquals("", AppPrefs.getToken());
        assertTrue(AppPrefs.getReloginStatus());
        // The same token push again must start no second notice.
        push("{\"token\":\"token-1001\"}");
        assertNull(shadowApp.getNextStartedActivity());

        // 重新登录 opens the login screen and closes the home screen and the notice
        OtherDeviceLoginActivity notice = Robolectric.buildActivity(OtherDeviceLoginActivity.class, next).setup().get();
        // The notice shows as the latest dialog, built when the activity is set up with the pushed
        // intent.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // back leaves the notice up: only its two buttons close it
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the login screen start before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
        assertTrue(notice.isFinishing());
        // Both the notice and the home screen finish, leaving only the login screen.
        assertTrue(home.get().isFinishing());
    }
}
