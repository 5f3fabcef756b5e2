/*
 * Tells the user that the account has signed in on another device, using OtherDeviceLoginDialog on
 * a plain AppCompatActivity. The activity listens on the default EventBus between onCreate and
 * onDestroy, and it closes itself when a FinishEvent names the main activity.
 */
package com.jalvotec.carbehalfservice.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jalvotec.carbehalfservice.model.event.FinishEvent;
import com.jalvotec.carbehalfservice.ui.my.fragment.OtherDeviceLoginDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账号在其他设备登录：提示重新登录或退出
 */
public class OtherDeviceLoginActivity extends AppCompatActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, OtherDeviceLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy so the bus never holds a
        // destroyed activity.
        EventBus.getDefault().register(this);
        // After recreation the fragment manager restores the dialog, so showing it only on a fresh
        // start avoids a second copy.
        if (savedInstanceState == null) {
            new OtherDeviceLoginDialog().show(getSupportFragmentManager(), "other_device_login");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishEvent event) {
        // 重新登录 closes the home screen (code 1), and this notice with it
        for (int code : event.mEvents) {
            // An event can carry several codes; this screen reacts to just this one.
            if (code == FinishEvent.FINISH_MainActivity) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
