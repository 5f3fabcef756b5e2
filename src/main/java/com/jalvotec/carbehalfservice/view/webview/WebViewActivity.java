/*
 * Shows any page chosen by the caller. start puts the address and title into the intent as mUrl
 * and mTitle, and the two getters read them back for BaseWebActivity's onCreate.
 */
package com.jalvotec.carbehalfservice.view.webview;

import android.content.Context;
import android.content.Intent;

/**
 * 显示一个网页（隐私政策、关于我们、实名认证等）
 */
public class WebViewActivity extends BaseWebActivity {

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("mUrl", url);
        intent.putExtra("mTitle", title);
        context.startActivity(intent);
    }

    @Override
    public String getWebTitle() {
        return getIntent().getStringExtra("mTitle");
    }

    @Override
    public String getWebUrl() {
        return getIntent().getStringExtra("mUrl");
    }
}
