/*
 * Runs a login screen that signs in either with a phone number and SMS code or through QQ, WeChat
 * or Weibo authorization. Text-change subscriptions and the agreement check box keep the login
 * button enabled only when phone, code and agreement are all present. A throttled login click
 * sends the phone and code to the presenter. Results come back through the
 * AccountContract.AccountView callbacks: showAccountResult starts the resend countdown,
 * showAccount handles phone-code login, and showAccountUpdate handles third-party login. On
 * success the account data goes into AppPrefs, a push alias is bound, and MainActivity replaces
 * the current activity.
 */
package com.jalvotec.carbehalfservice.ui.my.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravinex.push.PushManagerTool;
import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.app.App;
import com.jalvotec.carbehalfservice.base.BaseFragment;
import com.jalvotec.carbehalfservice.http.RxUtil;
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

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountContract;
import unnamed.AppPrefs;
import unnamed.DebugLog;
import unnamed.LoginPresenter;
import unnamed.RegexUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.view.RxView;
import unnamed.ToastUtils;

public class LoginCodeFragment extends BaseFragment<LoginPresenter> implements AccountContract.AccountView {
    @BindView(R.id.edt_phone)
    CustomEditText mEdtPhone;
    @BindView(R.id.txt_get_code)
    TextView mTxtGetCode;
    @BindView(R.id.edt_code)
    CustomEditText mEdtCode;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.check_box)
    CheckBox checkBox;
    /**
     * phone and code are refreshed from the fields by isFormValid. hasPhone, submitLogin and the
     * get-code click then read them.
     */
    private String phone;
    private String code;
    /**
     * token and platform are set by authListener when authorization succeeds. showAccountUpdate
     * reuses them to open the binding page on status 204.
     */
    private String token;
    private SHARE_MEDIA platform;
    /**
     * Mirrors the agreement check box; login stays disabled while this is false.
     */
    private boolean agreed = false;
    private CompoundButton.OnCheckedChangeListener checkListener;

    private UMShareAPI shareApi;
    /**
     * Reused for each third-party login; onComplete clears it and adds one token entry for the
     * platform.
     */
    private Map<String, Object> params = new HashMap<>();

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_code;
    }

    @Override
    protected void initEventAndData() {
        bindEvents();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Prefills the field with the phone stored through AppPrefs.setUserPhone, as showAccount
        // does after a successful login.
        phone = AppPrefs.getUserPhone();
        mEdtPhone.setText(phone);
        // Both branches re-evaluate the form after updating agreed. Ticking the box with phone and
        // code filled enables login at once, and unticking disables it.
        checkListener = (buttonView, isChecked) -> {

            if (isChecked) {
                agreed = true;
                mBtnLogin.setEnabled(isFormValid());
            } else {
                agreed = false;
                mBtnLogin.setEnabled(isFormValid());
            }
        };
        checkBox.setOnCheckedChangeListener(checkListener);

    }

    private void bindEvents() {
        // Phone changes update both buttons. isFormValid runs first because it refreshes phone,
        // which hasPhone then reads.
        Disposable disposableUsername = RxTextView.afterTextChangeEvents(mEdtPhone).subscribe(textViewAfterTextChangeEvent -> {
            mBtnLogin.setEnabled(isFormValid());
            mTxtGetCode.setEnabled(hasPhone());
        });
        // The presenter takes ownership of the subscriptions and disposes them; the fragment holds
        // none of them.
        mPresenter.addDisposable(disposableUsername);

        Disposable disposableCode = RxTextView.afterTextChangeEvents(mEdtCode).subscribe(textViewAfterTextChangeEvent -> {
            mBtnLogin.setEnabled(isFormValid());
        });
        mPresenter.addDisposable(disposableCode);

        // throttleFirst passes the first click and drops the rest for one second, so a double tap
        // sends one login request.
        Disposable disposableLogin = RxView.clicks(mBtnLogin).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            hideSoftInput(mBtnLogin);
            submitLogin();
        });
        mPresenter.addDisposable(disposableLogin);

    }

    /**
     * Has the side effect of refreshing phone and code with trimmed text; for example, " 123 "
     * becomes "123".
     */
    private boolean isFormValid() {
        phone = mEdtPhone.getText().toString().trim();
        code = mEdtCode.getText().toString().trim();
        return !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code) && agreed;

    }

    /**
     * Only checks that phone is non-empty. The mobile-number format is checked later, when
     * get-code is tapped.
     */
    public boolean hasPhone() {
        return !TextUtils.isEmpty(phone);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRegisterEvent(AccountEvent accountEvent) {
        // Setting the text fires the phone watcher, so the buttons follow the new value. A null
        // username clears the field.
        mEdtPhone.setText(TextUtils.isEmpty(accountEvent.mUsername) ? "" : accountEvent.mUsername);
    }


    /**
     * The progress dialog shown here is hidden by showAccount or showError when the presenter
     * answers.
     */
    private void submitLogin() {
        if (Network.isNetworkAvailable(getActivity())) {
            showDialog();
            mPresenter.loginByCode(phone, code);
        } else {
            ToastUtils.showError(getString(R.string.no_network));
        }
    }


    @Override
    public void showError(String msg) {
        ToastUtils.showError(msg);
        hideDialog();
    }

    @Override
    public void showAccountResult(ResultDataBean bean) {
        // When the code is sent, the phone field and get-code are locked and focus moves to the
        // code field until the countdown ends.
        if (bean.success) {
            mTxtGetCode.setEnabled(false);
            mEdtPhone.setEnabled(false);
            mEdtCode.setFocusable(true);
            mEdtCode.setFocusableInTouchMode(true);
            mEdtCode.requestFocus();

            // Count down before a new code may be requested
            Disposable disposable = App.getAppComponent()
                    .retrofitHelper()
                    .countdown(60)
                    .compose(RxUtil.rxSchedulerHelper())
                    .map(integer -> {
                        // Each emitted value is shown minus one; for example, 5 shows 4 through
                        // countdown_format. A 0 maps to true instead of updating the label.
                        if (integer == 0) {
                            return true;
                        } else {
                            mTxtGetCode.setText(String.format(getString(R.string.countdown_format), integer - 1));
                            return false;
                        }
                    }).subscribe((aBoolean) -> {
                        // Only the true emitted for 0 restores the label and re-enables get-code
                        // and phone editing.
                        if (aBoolean) {
                            mTxtGetCode.setText("验证码");
                            mTxtGetCode.setEnabled(true);
                            mEdtPhone.setEnabled(true);
                        }
                    });
            mPresenter.addDisposable(disposable);
        } else {
            ToastUtils.showWarning("发送失败,请重试");
        }
    }

    @Override
    public void showAccount(AccountBean bean) {
        // Relogin status is reset and the dialog hidden before any status branch, so every reply
        // ends the wait.
        AppPrefs.setReloginStatus(false);
        hideDialog();
        if (bean.statusCode == 200) {


            // Status 200 is a full login. The token is stored before bindAlias reads it back
            // through AppPrefs.getToken.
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
            // Any other status shows the server message, or a default text when the message is
            // empty.
            showError(TextUtils.isEmpty(bean.msg) ? "登录失败" : bean.msg);
        }
    }

    @Override
    public void showAccountUpdate(AccountBean bean) {
        AppPrefs.setReloginStatus(false);
        hideDialog();
        if (!TextUtils.isEmpty(bean.msg)) {
            ToastUtils.showMessage(bean.msg);
        }
        // The statuses are tested with separate ifs, but each value matches at most one branch.
        // Status 204 reuses the platform and token saved by authListener.
        if (bean.statusCode == 204) {
            //跳转到绑定页面
            BindThreeAccountActivity.launch(getActivity(), platform, token);
        }
        if (bean.statusCode == 206) {
            AppPrefs.setUserId(bean.id);
            AppPrefs.setLevel(bean.level);
            AppPrefs.setLevelName(bean.level_name);
            RecruitMemberActivity.start(getActivity());
        }
        if (bean.statusCode == 200) {
            // LoginPresenter has stored the id and token; the duty state is this account's too.
            AppPrefs.setWorkStatus(bean.is_working);
            PushManagerTool.bindAlias("carbehalfservice" + AppPrefs.getToken());
            // The stored phone comes from the reply's moblie_no, not from the phone field.
            AppPrefs.setUserPhone(bean.moblie_no);
            AppPrefs.setLevel(bean.level);
            MainActivity.launch(getActivity());
            getActivity().finish();
        }

    }

    @OnClick({R.id.img_qq, R.id.img_wechat, R.id.img_weibo, R.id.txt_get_code, R.id.txt_privacy})
    public void onViewClicked(View view) {
        // The QQ, WeChat and Weibo icons start authorization. Get-code first checks phone with
        // RegexUtils.isMobile and shows a warning instead of sending when the check fails. The
        // privacy link opens in WebViewActivity.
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
            case R.id.txt_get_code:
                if (!RegexUtils.isMobile(phone)) {
                    ToastUtils.showWarning(getString(R.string.input_phone_warn));
                    return;
                }
                mPresenter.sendVerificationCode(phone);
                break;
            case R.id.txt_privacy:
                WebViewActivity.start(getActivity(), "http://www.privacy-site.example/hq/anon/uiInit.do?reqCode=appPrivacyPolicyUI", "隐私政策");
                break;

        }
    }


    /**
     * Receives the results of the UMShareAPI.getPlatformInfo request that authorize starts.
     */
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
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            ToastUtils.showInfo("授权成功");
            DebugLog.log("data", data.keySet().toString());
            // QQ and Weibo return the token under accessToken and WeChat under access_token; it
            // goes into params under a per-platform key. A platform outside these three adds
            // nothing, so params is sent empty.
            params.clear();
            LoginCodeFragment.this.platform = platform;
            switch (platform) {
                case QQ:
                    token = data.get("accessToken");
                    params.put("qq_token", token);
                    break;
                case WEIXIN:
                    token = data.get("access_token");
                    params.put("wechat_token", token);
                    break;
                case SINA:
                    token = data.get("accessToken");
                    params.put("sina_token", token);
                    break;
            }

            mPresenter.loginByThirdParty(params);
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtils.showInfo("授权失败");
            DebugLog.log("data", t.toString());
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtils.showInfo("关闭授权");
            DebugLog.log("data", "关闭授权");
        }
    };

    private void authorize(Activity activity, SHARE_MEDIA type, UMAuthListener umAuthListener) {
        // The UMShareAPI instance is fetched once and kept for later authorizations.
        if (shareApi == null) {
            shareApi = UMShareAPI.get(getActivity());
        }
        shareApi.getPlatformInfo(activity, type, umAuthListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        return rootView;
    }


    @Override
    public void onDestroyView() {
        // Subscriptions were handed to mPresenter.addDisposable, so none are released here.
        super.onDestroyView();


    }


}
