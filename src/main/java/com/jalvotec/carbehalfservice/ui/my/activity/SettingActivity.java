/*
 * Settings menu whose single click handler dispatches on the clicked view's id to open web pages,
 * the feedback screen or the logout sequence.
 */
package com.jalvotec.carbehalfservice.ui.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.bravinex.push.PushManagerTool;
import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.base.ToolbarSimpleActivity;
import com.jalvotec.carbehalfservice.model.event.FinishEvent;
import com.jalvotec.carbehalfservice.view.webview.WebViewActivity;

import unnamed.AppPrefs;
import unnamed.AppUrls;
import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends ToolbarSimpleActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbarTitle.setText("设置");
    }

    /**
     * lyt_version_update and lyt_refresh_occupy are bound here but have no case, so clicks on them
     * reach default and do nothing.
     */
    @OnClick({R.id.lyt_about_us, R.id.lyt_feedback, R.id.lyt_platform_agreement, R.id.lyt_version_update, R.id.tv_exit, R.id.lyt_refresh_occupy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lyt_about_us:
                // About-us and platform-agreement both open AppUrls.url and differ only in the
                // title passed.
                WebViewActivity.start(this, AppUrls.url, "关于我们");
                break;
            case R.id.lyt_feedback:
                startActivity(new Intent(this, AdviceFeedbackActivity.class));
                break;
            case R.id.lyt_platform_agreement:
                WebViewActivity.start(this, AppUrls.url, "平台协议");
                break;
            case R.id.tv_exit:
                // The push alias is built from the token, so it is unbound before the token goes.
                PushManagerTool.unBindAlias("carbehalfservice" + AppPrefs.getToken());
                // After the token is cleared, FINISH_MainActivity is posted on the default
                // EventBus, and only then is the login screen started.
                AppPrefs.setToken("");
                EventBus.getDefault().post(new FinishEvent(FinishEvent.FINISH_MainActivity));
                LoginActivity.start(this);
                break;
            default:
                break;
        }

    }

}
