/*
 * Account and security screen. It shows whether QQ, WeChat and Weibo are bound, binds or unbinds
 * one on a tap, and opens the password and settings screens. initEventAndData wires eight rows to
 * onClick and asks the presenter for the bound accounts, and showThreeAccount stores them in
 * mAccount and sets the labels. A tap on a platform row goes to bindOrUnbind, which either asks
 * the presenter to unbind or runs the platform sign-in through UMShareAPI and sends the token to
 * bind. Either result passes through showResult, which re-reads the accounts so the labels and
 * mAccount stay current.
 */
package com.jalvotec.carbehalfservice.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.base.ToolbarActivity;
import com.jalvotec.carbehalfservice.model.bean.AccountThreeBean;
import com.jalvotec.carbehalfservice.model.bean.ResultDataBean;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppPrefs;
import unnamed.ThreeAccountContract;
import unnamed.ThreeAccountPresenter;
import unnamed.ToastUtils;

/**
 * 账户与安全: which of QQ / WeChat / Weibo are bound (a tap binds or unbinds one), and the entries
 * to the password screens and to the settings.
 */
public class SettingPasswordActivity extends ToolbarActivity<ThreeAccountPresenter> implements
        ThreeAccountContract.View, View.OnClickListener {

    private TextView mTxtQq, mTxtWechat, mTxtWeibo;
    /**
     * This is null until the first showThreeAccount answer; until then every platform counts as
     * unbound, so a tap starts binding.
     */
    private AccountThreeBean mAccount;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingPasswordActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_setting_password;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        mToolbarTitle.setText("账户与安全");
        mTxtQq = (TextView) findViewById(R.id.txt_qq);
        mTxtWechat = (TextView) findViewById(R.id.txt_wechat);
        mTxtWeibo = (TextView) findViewById(R.id.txt_weibo);
        // One listener serves all eight rows, and onClick tells them apart by id.
        for (int id : new int[]{R.id.lyt_qq, R.id.lyt_wechat, R.id.lyt_weibo, R.id.lyt_set_pay_password,
                R.id.lyt_alter_pay_password, R.id.lyt_reset_pay_password, R.id.lyt_reset_password, R.id.lyt_setting}) {
            findViewById(id).setOnClickListener(this);
        }
        mPresenter.queryThreeAccount(AppPrefs.getUserId());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lyt_qq:
                // The token only decides between binding and unbinding; "qq", "wechat" and "sina"
                // are both the unbind type and the prefix of the bind key.
                bindOrUnbind(SHARE_MEDIA.QQ, mAccount == null ? null : mAccount.qq_token, "qq");
                break;
            case R.id.lyt_wechat:
                bindOrUnbind(SHARE_MEDIA.WEIXIN, mAccount == null ? null : mAccount.wechat_token, "wechat");
                break;
            case R.id.lyt_weibo:
                bindOrUnbind(SHARE_MEDIA.SINA, mAccount == null ? null : mAccount.sina_token, "sina");
                break;
            case R.id.lyt_set_pay_password:
                SetPayPasswordActivity.start(this);
                break;
            case R.id.lyt_alter_pay_password:
                AlterPayPasswordActivity.start(this);
                break;
            case R.id.lyt_reset_pay_password:
                ResetPayPasswordActivity.start(this);
                break;
            case R.id.lyt_reset_password:
                ResetPasswordActivity.start(this);
                break;
            case R.id.lyt_setting:
                // This row opens SettingActivity directly rather than through a static start
                // method.
                startActivity(new Intent(this, SettingActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * A bound account is unbound; otherwise the platform's sign-in gives the token to bind, under
     * the key the login screens send it with (type + "_token").
     */
    private void bindOrUnbind(SHARE_MEDIA platform, String boundToken, String type) {
        // isEmpty treats both null and "" as unbound.
        if (!TextUtils.isEmpty(boundToken)) {
            // Only the type string is sent to unbind; the stored token is not.
            mPresenter.unbindThreeAccount(AppPrefs.getUserId(), type);
            return;
        }
        UMShareAPI.get(this).getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> data) {
                // QQ and Weibo give the token as accessToken, WeChat as access_token.
                String token = platform == SHARE_MEDIA.WEIXIN ? data.get("access_token") : data.get("accessToken");
                Map<String, Object> map = new HashMap<>();
                map.put("id", AppPrefs.getUserId());
                // For example, type "sina" gives the key "sina_token" next to "id".
                map.put(type + "_token", token);
                mPresenter.bindThreeAccount(map);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                // A failed or cancelled sign-in sends nothing to the server, so the state shown
                // stays as it was.
                ToastUtils.showError("授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                ToastUtils.showInfo("授权已取消");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The sign-in returns through an activity result, and this forward is what lets UMShareAPI
        // deliver it to the listener in bindOrUnbind.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showThreeAccount(AccountThreeBean account) {
        mAccount = account;
        // A label reads 已绑定 when that platform's token is non-empty, with the same isEmpty rule as
        // bindOrUnbind.
        mTxtQq.setText(TextUtils.isEmpty(account.qq_token) ? "未绑定" : "已绑定");
        mTxtWechat.setText(TextUtils.isEmpty(account.wechat_token) ? "未绑定" : "已绑定");
        mTxtWeibo.setText(TextUtils.isEmpty(account.sina_token) ? "未绑定" : "已绑定");
    }

    @Override
    public void showBindResult(ResultDataBean bean) {
        // Bind and unbind results are handled the same way.
        showResult(bean);
    }

    @Override
    public void showUnbindResult(ResultDataBean bean) {
        showResult(bean);
    }

    /** The server's message is shown and, on success, the bound accounts are read again. */
    private void showResult(ResultDataBean bean) {
        if (bean.success) {
            ToastUtils.showSuccess(bean.msg);
            // Re-reading after success refreshes mAccount, so the next tap on the same row does
            // the opposite action.
            mPresenter.queryThreeAccount(AppPrefs.getUserId());
        } else {
            ToastUtils.showError(bean.msg);
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showError(msg);
    }
}
