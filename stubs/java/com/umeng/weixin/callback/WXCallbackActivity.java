// Stand-in for Umeng social's WXCallbackActivity (com.umeng.weixin.callback): the screen WeChat
// calls back; no WeChat here, so it just closes.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
