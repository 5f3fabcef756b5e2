/*
 * Runs the password-reset screen: the phone, SMS code, new password and confirmation fields feed a
 * presenter call that resets the password for that phone. Each text change re-reads and trims all
 * four fields into cached strings, enables the reset button once all are filled and toggles the
 * get-code link. The get-code click sends an SMS through the presenter, and onCodeSent then starts
 * a countdown that locks the link and the phone field. The reset button validates, opens a
 * progress dialog and calls the presenter, whose answer arrives in onResetResult or showError, and
 * both of those close the dialog.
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

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import unnamed.RegexUtils;
import unnamed.DebugLog;
import unnamed.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import unnamed.ForgetPasswordPresenter;
import unnamed.ForgetPasswordContract;

public class ResetPasswordActivity extends ToolbarActivity<ForgetPasswordPresenter>
        implements ForgetPasswordContract.ForgetPasswordViewContract {
    @BindView(R.id.edt_phone)
    EditText mEdtPhone;
    @BindView(R.id.edt_code)
    EditText mEdtCode;
    @BindView(R.id.edt_password)
    EditText mEdtPassword;
    @BindView(R.id.edt_vpassword)
    EditText mEdtVPassword;
    @BindView(R.id.btn_reset)
    Button mBtnReset;
    @BindView(R.id.txt_get_code)
    TextView mTxtGetCode;
    /**
     * Trimmed values cached by isFormFilled() and read by resetPassword() and onViewClicked().
     */
    private String phone;
    private String code;
    private String password;
    private String vPassword;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbarTitle.setText(R.string.title_reset_password);
        setupListeners();
    }

    private void setupListeners() {
        // Each of these fields also refreshes the get-code link, since isFormFilled re-reads phone
        // on every change; while a countdown runs the phone field is off and the link stays off.
        EditText[] mEditTexts = new EditText[]{mEdtCode, mEdtPassword, mEdtVPassword};

        for (EditText editText : mEditTexts) {
            Disposable disposable = RxTextView.afterTextChangeEvents(editText)
                    .subscribe(
                            new Consumer<TextViewAfterTextChangeEvent>() {
                                @Override
                                public void accept(@io.reactivex.annotations.NonNull TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) throws Exception {
                                    mBtnReset.setEnabled(isFormFilled());
                                    mTxtGetCode.setEnabled(!TextUtils.isEmpty(phone) && mEdtPhone.isEnabled());
                                }
                            });
            mPresenter.addDisposable(disposable);
        }

        // isFormFilled() runs first so that the emptiness test sees the new phone text.
        Disposable disposablePhone = RxTextView.afterTextChangeEvents(mEdtPhone)
                .subscribe(
                        new Consumer<TextViewAfterTextChangeEvent>() {
                            @Override
                            public void accept(@io.reactivex.annotations.NonNull TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) throws Exception {
                                mBtnReset.setEnabled(isFormFilled());
                                mTxtGetCode.setEnabled(!TextUtils.isEmpty(phone));
                            }
                        });
        mPresenter.addDisposable(disposablePhone);

        // Only the first click in each second reaches resetPassword(), and the keyboard is hidden
        // before validation starts.
        Disposable disposableReset = RxView.clicks(mBtnReset)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                        hideSoftInput(mBtnReset);
                        resetPassword();
                    }
                });
        mPresenter.addDisposable(disposableReset);
    }

    /**
     * Returns true only when all four trimmed fields are non-empty; as a side effect it stores the
     * trimmed values for later validation.
     */
    private boolean isFormFilled() {
        phone = mEdtPhone.getText().toString().trim();
        code = mEdtCode.getText().toString().trim();
        password = mEdtPassword.getText().toString().trim();
        vPassword = mEdtVPassword.getText().toString().trim();

        return !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code) &&
                !TextUtils.isEmpty(password) && !TextUtils.isEmpty(vPassword);
    }


    /**
     * Stops at the first failing check with a warning: mobile format, a password of at least 6
     * characters, then a matching confirmation. The code only has to be non-empty, which the
     * button state already ensures.
     */
    private void resetPassword() {
        if (!RegexUtils.isMobile(phone))
            ToastUtils.showWarning(getString(R.string.input_phone_warn));
        else if (password.length() < 6)
            ToastUtils.showWarning(getString(R.string.input_password_warn));
        else if (!password.equals(vPassword))
            ToastUtils.showWarning(getString(R.string.input_vpassword_hint));
        else {
            // onResetResult or showError closes this dialog.
            showDialog();
            mPresenter.resetPassword(phone, code, password);
        }
    }

    @Override
    public void showError(String msg) {
        hideDialog();
        DebugLog.log(msg);
        ToastUtils.showError(msg);
    }

    /**
     * Takes no extras, so the screen always starts with empty fields.
     */
    public static void start(Context context) {

        Intent intent = new Intent(context, ResetPasswordActivity.class);

        context.startActivity(intent);
    }
    @Override
    public void onCodeSent(ResultDataBean bean) {
        if (bean.success) {
            mTxtGetCode.setEnabled(false);
            mEdtPhone.setEnabled(false);
            mEdtCode.setFocusable(true);
            mEdtCode.setFocusableInTouchMode(true);
            mEdtCode.requestFocus();
            // Each nonzero value n shows n - 1 on the link, so 60 shows 59; on 0 the label text
            // comes back and the link and the phone field are enabled again.
            Disposable disposable = App.getAppComponent().retrofitHelper().countdown(60)
                    .compose(RxUtil.<Integer>rxSchedulerHelper())
                    .map(new Function<Integer, Boolean>() {
                        @Override
                        public Boolean apply(@io.reactivex.annotations.NonNull Integer integer) throws Exception {
                            Boolean b;
                            if (integer == 0) {
                                b = true;
                            } else {
                                mTxtGetCode.setText(String.format(getString(R.string.countdown_format), integer - 1));
                                b = false;
                            }
                            return b;
                        }
                    })
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                mTxtGetCode.setText("验证码");
                                mTxtGetCode.setEnabled(true);
                                mEdtPhone.setEnabled(true);
                            }
                        }
                    });
            mPresenter.addDisposable(disposable);
        }else {
            ToastUtils.showError(bean.msg);
        }
    }

    @Override
    public void onResetResult(boolean isSuccess, String msg) {
        hideDialog();
        // On success the screen closes and the server message is shown as a success toast; on
        // failure the screen stays open so the user can try again.
        if (isSuccess) {
            finish();
            ToastUtils.showSuccess(msg);
        } else {
            ToastUtils.showError(msg);
        }
    }


    @OnClick(R.id.txt_get_code)
    public void onViewClicked() {
        // Checks the cached phone. No progress dialog is opened here, so onCodeSent has none to
        // close.
        if (!RegexUtils.isMobile(phone)) {
            ToastUtils.showError(getString(R.string.input_phone_warn));
        } else {
            mPresenter.sendSms(phone);
        }
    }
}
