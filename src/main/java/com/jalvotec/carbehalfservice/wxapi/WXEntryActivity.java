package com.jalvotec.carbehalfservice.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

/**
 * 继承WXCallbackActivity，接收微信的回调通知。
 */
public class WXEntryActivity extends WXCallbackActivity {

}
