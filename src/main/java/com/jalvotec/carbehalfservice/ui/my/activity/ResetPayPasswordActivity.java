/*
 * Resets the payment password after SMS verification. The screen collects phone, code, new
 * password and confirmation, and hands them to the injected presenter, which reports back through
 * onCodeSent, onResetResult and showError. Text-change listeners refresh cached trimmed copies of
 * the inputs and toggle the reset button and the get-code label. The click handlers then validate
 * those cached copies rather than rereading the views. A successful code request locks the phone
 * field and runs countdown(60) on the get-code label, and every Rx subscription is handed to the
 * presenter through addDisposable.
 */
package com.jalvotec.carbehalfservice.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.app.App;
import com.jalvotec.carbehalfservice.base.ToolbarActivity;
import com.jalvotec.carbehalfservice.http.RxUtil;
import com.jalvotec.carbehalfservice.model.bean.ResultDataBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import unnamed.AppPrefs;
import unnamed.PayPasswordResetPresenter;
import unnamed.ResetPayPasswordContract;
import unnamed.RegexUtils;
import unnamed.DebugLog;
import unnamed.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;

/**
 * 重置支付密码
 *
 */
public class ResetPayPasswordActivity extends ToolbarActivity<PayPasswordResetPresenter> implements ResetPayPasswordContract.ResetPayPasswordView {
    @BindView(R.id.edt_phone)
    EditText     mEdtPhone;
    @BindView(R.id.edt_code)
    EditText     mEdtCode;
    @BindView(R.id.edt_password)
    EditText     mEdtPassword;
    @BindView(R.id.edt_vpassword)
    EditText     mEdtVPassword;
    @BindView(R.id.btn_reset)
    Button       mBtnReset;
    @BindView(R.id.txt_get_code)
    TextView     mTxtGetCode;

    /**
     * Trimmed copies of the four inputs, written only by checkInputsFilled and read by submitReset
     * and onViewClicked; they keep their default null until checkInputsFilled first runs.
     */
    private String phone;
    private String code;
    private String password;
    private String confirmPassword;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_reset_pay_password;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbarTitle.setText(R.string.title_reset_pay_password);
        // Uses the bound views and mPresenter, so it must run after super.onCreate.
        bindInputListeners();
    }

    private void bindInputListeners() {
        // The code field and both password fields only affect the reset button; the phone field
        // gets its own listener below because it also gates the get-code label.
        EditText[] mEditTexts = new EditText[]{mEdtCode, mEdtPassword, mEdtVPassword};
        for (EditText editText : mEditTexts) {
            Disposable disposable = RxTextView.afterTextChangeEvents(editText)
                    .subscribe(new Consumer<TextViewAfterTextChangeEvent>() {
                        @Override
                        public void accept(@NonNull TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) throws Exception {
                            mBtnReset.setEnabled(checkInputsFilled());
                        }
                    });
            mPresenter.addDisposable(disposable);
        }

        Disposable disposablePhone = RxTextView.afterTextChangeEvents(mEdtPhone)
                .subscribe(new Consumer<TextViewAfterTextChangeEvent>() {
                    @Override
                    public void accept(@NonNull TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) throws Exception {
                        mBtnReset.setEnabled(checkInputsFilled());
                        // Reads the phone value that checkInputsFilled refreshed on the line
                        // above, so swapping these two lines would test the previous text. Only
                        // emptiness is checked here; the mobile format is checked on click.
                        mTxtGetCode.setEnabled(!TextUtils.isEmpty(phone));
                    }
                });
        mPresenter.addDisposable(disposablePhone);

        // The listeners above enable this button only when all four fields are non-empty, which
        // the length and equals checks in submitReset depend on.
        Disposable disposableReset = RxView.clicks(mBtnReset)
                .throttleFirst(1, TimeUnit.SECONDS)//1秒内只处理第一次点击事件
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        hideSoftInput(mBtnReset);
                        submitReset();
                    }
                });
        mPresenter.addDisposable(disposableReset);
    }

    /**
     * 获取验证码
     */
    private void requestCode() {
        mPresenter.sendSms(phone);
    }

    /**
     * 检查输入是否完整
     */
    private boolean checkInputsFilled() {
        // Each call overwrites the cached fields, so submitReset validates the text as of the last
        // change event, trimmed; for example "  123456 " is stored and checked as "123456".
        phone = mEdtPhone.getText().toString().trim();
        code = mEdtCode.getText().toString().trim();
        password = mEdtPassword.getText().toString().trim();
        confirmPassword = mEdtVPassword.getText().toString().trim();
        return (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)
                && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirmPassword));
    }

    private void submitReset() {
        // Checks run in order, and the first failure shows its warning and returns without
        // contacting the presenter: invalid mobile, then a password under 6 characters, then a
        // mismatch. For example "abc12" fails on length (5), while "abc123" with confirmation
        // "abc124" passes length and fails equality.
        if (!RegexUtils.isMobile(phone)) {
            ToastUtils.showWarning(getString(R.string.input_phone_warn));
            return;
        } else if (password.length() < 6) {
            ToastUtils.showWarning(getString(R.string.input_password_warn));
            return;
        } else if (!password.equals(confirmPassword)) {
            ToastUtils.showWarning(getString(R.string.input_vpassword_hint));
            return;
        }

        // The dialog stays up until onResetResult or showError hides it.
        showDialog();
        mPresenter.resetPayPassword(AppPrefs.getUserId(), phone, code, password);
    }

    @Override
    public void showError(String msg) {
        // Closes the dialog opened by submitReset, so a failed request does not leave it showing.
        hideDialog();
        DebugLog.log(msg);
        ToastUtils.showError(msg);
    }

    /**
     * Opens this screen with a plain Intent carrying no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ResetPayPasswordActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.txt_get_code)
    public void onViewClicked() {
        // The label is enabled whenever the phone field is non-empty, so the mobile format is
        // checked here before sendSms; this path shows an error toast where submitReset shows a
        // warning.
        if (!RegexUtils.isMobile(phone)) {
            ToastUtils.showError(getString(R.string.input_phone_warn));
        } else {
            requestCode();
        }

    }

    @Override
    public void onCodeSent(ResultDataBean bean) {
        // Only on success is the phone field locked and the countdown started; on failure bean.msg
        // is shown and the label stays usable.
        if (bean.success) {
            mTxtGetCode.setEnabled(false);
            mEdtPhone.setEnabled(false);
            mEdtCode.setFocusable(true);
            mEdtCode.setFocusableInTouchMode(true);
            mEdtCode.requestFocus();
            // The map step rewrites the label for each emitted value and turns 0 into true, the
            // signal for the subscriber to restore the controls.
            Disposable disposable = App.getAppComponent().retrofitHelper().countdown(60).compose(RxUtil.rxSchedulerHelper())
                    .map(new Function<Integer, Boolean>() {

                        @Override
                        public Boolean apply(@NonNull Integer integer) throws Exception {
                            Boolean b;
                            if (integer == 0) {
                                b = true;
                            } else {
                                // Shows one less than the emitted value: an emitted 60 is
                                // displayed as 59, an emitted 1 as 0.
                                mTxtGetCode.setText(String.format(getString(R.string.countdown_format), integer - 1));
                                b = false;
                            }
                            return b;
                        }
                    }).subscribe(aBoolean -> {
                        // On the value 0 the label text is reset and both the label and the phone
                        // field are enabled again, so a new code can be requested.
                        if (aBoolean) {
                            mTxtGetCode.setText("验证码");
                            mTxtGetCode.setEnabled(true);
                            mEdtPhone.setEnabled(true);
                        }
                    });

            mPresenter.addDisposable(disposable);
        } else {
            ToastUtils.showError(bean.msg);
        }

    }

    @Override
    public void onResetResult(boolean isSuccess, String msg) {
        hideDialog();
        if (isSuccess) {
            ToastUtils.showSuccess(msg);
            finish();
        } else {
            ToastUtils.showError(msg);
        }
    }
}
