/*
 * Drives the phone-and-password login screen and the social sign-in icons beside it. Text changes
 * and checkbox toggles recompute whether the login button is enabled. A throttled click checks
 * connectivity and sends the phone and password that isInputValid captured to
 * LoginPresenter.login. The presenter answers through the AccountView callbacks: showAccount
 * handles password login and showAccountUpdate handles the third-party login started from
 * authListener. Both route by statusCode to the main screen or a recruit screen, and the
 * third-party path can also open an account-binding screen using the token and platform kept from
 * onComplete.
 */
package com.jalvotec.carbehalfservice.ui.my.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravinex.push.PushManagerTool;
import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.base.BaseFragment;
import com.jalvotec.carbehalfservice.model.bean.AccountBean;
import com.jalvotec.carbehalfservice.model.bean.ResultDataBean;
import com.jalvotec.carbehalfservice.model.event.AccountEvent;
import com.jalvotec.carbehalfservice.ui.MainActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.BindThreeAccountActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.RecruitMemberActivity;
import com.jalvotec.carbehalfservice.utils.Network;
import com.jalvotec.carbehalfservice.view.webview.WebViewActivity;
import com.jalvotec.carbehalfservice.widget.CustomEditText;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountContract;
import unnamed.AppPrefs;
import unnamed.DebugLog;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import unnamed.LoginPresenter;
import unnamed.ToastUtils;

/**
 * 功能描述： 密码登陆
 */

public class LoginPasswordFragment extends BaseFragment<LoginPresenter> implements AccountContract.AccountView {


    /**
     * These views are assigned by LoginPasswordFragment_ViewBinding and set back to null by its
     * unbind, so they are usable only while the binding is alive.
     */
    @BindView(R.id.edt_phone)
    CustomEditText mEdtPhone;
    @BindView(R.id.edt_password)
    CustomEditText mEdtPassword;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.check_box)
    CheckBox checkBox;
    /**
     * Mirrors the agreement checkbox; isInputValid requires it to be true, so the login button
     * stays disabled until the box is ticked, whatever the fields contain.
     */
    private boolean checkBoxChecked = false;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;

    /**
     * Obtained on the first authorize call and reused by later ones.
     */
    private UMShareAPI shareApi;
    /**
     * token and platform are written by authListener.onComplete and read later by
     * showAccountUpdate on a 204 reply, so the binding screen receives the credential just used.
     */
    private String token;
    private SHARE_MEDIA platform;
    /**
     * phone and password are refreshed by every isInputValid call; attemptLogin sends these cached
     * values rather than reading the fields again.
     */
    private String phone;
    private String password;

    /**
     * Request body for loginByThirdParty; it is cleared on each authorization, so it carries at
     * most one platform's token key.
     */
    private Map<String, Object> loginParams = new HashMap<>();

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_password;
    }

    @Override
    protected void initEventAndData() {
        bindInputListeners();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    //创建之后
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Prefills the phone field with the phone stored by the last successful login in
        // showAccount or showAccountUpdate.
        phone = AppPrefs.getUserPhone();
        mEdtPhone.setText(phone);

        // Both branches store the new state before recomputing, because isInputValid reads
        // checkBoxChecked rather than the checkbox itself.
        checkedChangeListener = (buttonView, isChecked) -> {
            if (isChecked) {
                checkBoxChecked = true;
                mBtnLogin.setEnabled(isInputValid());
            } else {
                checkBoxChecked = false;
                mBtnLogin.setEnabled(isInputValid());
            }
        };
        checkBox.setOnCheckedChangeListener(checkedChangeListener);
    }

    /**
     * 监听输入变化和登录按钮点击
     */
    private void bindInputListeners() {
        // Each text change in either field re-runs isInputValid, so the button tracks the current
        // contents; all three subscriptions are handed to the presenter through addDisposable.
        Disposable disposableUsername = RxTextView.afterTextChangeEvents(mEdtPhone)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        onTextChanged((TextViewAfterTextChangeEvent) o);
                    }

                    public void onTextChanged(@NonNull TextViewAfterTextChangeEvent textViewAfterTextChangeEvent)
                            throws Exception {
                        mBtnLogin.setEnabled(isInputValid());
                    }
                });
        mPresenter.addDisposable(disposableUsername);

        Disposable disposablePassword = RxTextView.afterTextChangeEvents(mEdtPassword)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        onTextChanged((TextViewAfterTextChangeEvent) o);
                    }

                    public void onTextChanged(@NonNull TextViewAfterTextChangeEvent textViewAfterTextChangeEvent)
                            throws Exception {
                        mBtnLogin.setEnabled(isInputValid());
                    }
                });
        mPresenter.addDisposable(disposablePassword);

        //防止点击过快
        Disposable disposableLogin = RxView.clicks(mBtnLogin)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        hideSoftInput(mBtnLogin);
                        attemptLogin();
                    }
                });
        mPresenter.addDisposable(disposableLogin);
    }

    /**
     * 检查用户名和密码是否合法
     */
    private boolean isInputValid() {
        // Besides answering, this trims and stores both fields, so " abc " is kept as "abc" and
        // whitespace-only input counts as empty.
        phone = mEdtPhone.getText().toString().trim();
        password = mEdtPassword.getText().toString().trim();
        return (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password) && checkBoxChecked);
    }

    /**
     * Runs on the main thread because it writes to views; the new text fires the
     * afterTextChangeEvents subscriptions, re-evaluating the button. An empty or null name or
     * password clears its field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRegisterEvent(AccountEvent accountEvent) {
        mEdtPhone.setText(TextUtils.isEmpty(accountEvent.mUsername) ? "" : accountEvent.mUsername);
        mEdtPassword.setText(TextUtils.isEmpty(accountEvent.mPassword) ? "" : accountEvent.mPassword);
    }

    /**
     * 登录
     */
    private void attemptLogin() {
        // Without a network only a toast is shown and no dialog opens; otherwise the progress
        // dialog stays up until a presenter callback calls hideDialog.
        if (!Network.isNetworkAvailable(getActivity())) {
            ToastUtils.showLong(getString(R.string.no_network));
        } else {
            showDialog();
            mPresenter.login(phone, password);
        }
    }

    @Override
    public void showError(String msg) {
        // showAccount also calls this for failure codes, so hideDialog runs a second time there,
        // after the toast.
        ToastUtils.showLong(msg);
        hideDialog();
    }

    @Override
    public void showAccountResult(ResultDataBean bean) {

    }

    @Override
    public void showAccount(AccountBean bean) {
        AppPrefs.setReloginStatus(false);
        hideDialog();
        // 200 stores the session before bindAlias, so the alias is built from the new token, and
        // then the main screen replaces this activity. 206 stores id and level data and opens the
        // recruit screen without finishing. Any other code shows the server message, or a default
        // text when that is empty.
        if (bean.statusCode == 200) {
            AppPrefs.setToken(bean.token);
            AppPrefs.setUserId(bean.id);
            AppPrefs.setWorkStatus(bean.is_working);
            AppPrefs.setLevel(bean.level);
            PushManagerTool.bindAlias("carbehalfservice" + AppPrefs.getToken());
            AppPrefs.setUserPhone(phone);
            MainActivity.launch(getActivity());
            getActivity().finish();
        } else if (bean.statusCode == 206) {
            AppPrefs.setUserId(bean.id);
            AppPrefs.setLevel(bean.level);
            AppPrefs.setLevelName(bean.level_name);
            RecruitMemberActivity.start(getActivity());
        } else {
            showError(TextUtils.isEmpty(bean.msg) ? "登录失败" : bean.msg);
        }
    }

    @Override
    public void showAccountUpdate(AccountBean bean) {
        AppPrefs.setReloginStatus(false);
        hideDialog();
        if (!TextUtils.isEmpty(bean.msg)) {
            ToastUtils.showShort(bean.msg);
        }
        // Each code is tested by its own if, and since statusCode is one number at most one branch
        // runs. 204 opens the binding screen with the platform and token kept from onComplete.
        if (bean.statusCode == 204) {
            BindThreeAccountActivity.launch(getActivity(), platform, token);
        }
        if (bean.statusCode == 206) {
            AppPrefs.setUserId(bean.id);
            AppPrefs.setLevel(bean.level);
            AppPrefs.setLevelName(bean.level_name);
            RecruitMemberActivity.start(getActivity());
        }
        if (bean.statusCode == 200) {
            // LoginPresenter has stored the id and token, which the alias reads back; the duty
            // state is this account's too.
            AppPrefs.setWorkStatus(bean.is_working);
            PushManagerTool.bindAlias("carbehalfservice" + AppPrefs.getToken());
            // Unlike showAccount, which stores the typed phone, this stores the number from the
            // server reply.
            AppPrefs.setUserPhone(bean.moblie_no);
            AppPrefs.setLevel(bean.level);
            MainActivity.launch(getActivity());
            getActivity().finish();
        }
    }

    @OnClick({R.id.img_qq, R.id.img_wechat, R.id.img_weibo, R.id.txt_privacy})
    public void onViewClicked(View view) {
        // The three image ids start authorization for their SHARE_MEDIA value, all reporting to
        // authListener; the privacy text opens a web page at a fixed address.
        switch (view.getId()) {
            case R.id.img_qq:
                authorize(getActivity(), SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.img_wechat:
                authorize(getActivity(), SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.img_weibo:
                authorize(getActivity(), SHARE_MEDIA.SINA, authListener);
                break;
            case R.id.txt_privacy:
                WebViewActivity.start(getActivity(), "http://www.app.example/hq/anon/uiInit.do?reqCode=appPrivacyPolicyUI",
                        "隐私政策");
                break;
            default:
                break;
        }
    }

    public UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // QQ and SINA deliver the token under "accessToken", while WEIXIN uses "access_token";
            // each goes under its own request key. For any other platform the map stays empty and
            // the presenter is still called.
            ToastUtils.showToast("授权成功");
            DebugLog.log("data", data.keySet().toString());
            loginParams.clear();
            LoginPasswordFragment.this.platform = platform;
            switch (platform) {
                case QQ:
                    token = data.get("accessToken");
                    loginParams.put("qq_token", token);
                    break;
                case WEIXIN:
                    token = data.get("access_token");
                    loginParams.put("wechat_token", token);
                    break;
                case SINA:
                    token = data.get("accessToken");
                    loginParams.put("sina_token", token);
                    break;
                default:
                    break;
            }
            mPresenter.loginByThirdParty(loginParams);

        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Failure and cancel only toast and log; no request is sent and token and platform
            // keep their earlier values.
            ToastUtils.showToast("授权失败");
            DebugLog.log("data", t.toString());
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtils.showToast("关闭授权");
            DebugLog.log("data", "关闭授权");

        }
    };

    /**
     * getPlatformInfo runs the chosen platform's authorization and reports the outcome to the
     * given listener.
     */
    private void authorize(Activity activity, SHARE_MEDIA type, UMAuthListener umAuthListener) {
        if (shareApi == null) {
            shareApi = UMShareAPI.get(getActivity());
        }
        shareApi.getPlatformInfo(activity, type, umAuthListener);
    }
}
