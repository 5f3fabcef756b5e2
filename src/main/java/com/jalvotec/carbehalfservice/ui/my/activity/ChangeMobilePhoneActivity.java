/*
 * Changes the account's mobile number in two steps: request a verification code for the new
 * number, then submit the number together with the code. Text-change streams keep phone and code
 * current and drive whether the get-code label and submit button are enabled. A successful code
 * request locks the number field and runs a countdown on the get-code label. The submit result
 * arrives in showResultStatus, which saves the new number, posts ChangeMobilePhoneEvent and closes
 * the screen, while presenter failures come through showError.
 */
package com.jalvotec.carbehalfservice.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.app.App;
import com.jalvotec.carbehalfservice.base.ToolbarActivity;
import com.jalvotec.carbehalfservice.http.RxUtil;
import com.jalvotec.carbehalfservice.model.bean.ResultDataBean;
import com.jalvotec.carbehalfservice.model.event.ChangeMobilePhoneEvent;
import com.jalvotec.carbehalfservice.widget.CustomEditText;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;
import unnamed.AppPrefs;
import unnamed.ChangePhonePresenter;
import unnamed.RegexUtils;
import unnamed.ResultDataContract;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.jakewharton.rxbinding2.widget.RxTextView;
import unnamed.ToastUtils;

/**
 * 更换手机号
 *
 */
public class ChangeMobilePhoneActivity extends ToolbarActivity<ChangePhonePresenter> implements
        ResultDataContract.ResultDataView {


    @BindView(R.id.edt_phone)    CustomEditText mEdtPhone;
    @BindView(R.id.txt_get_code) TextView       mTxtGetCode;
    @BindView(R.id.edt_code)     CustomEditText mEdtCode;
    @BindView(R.id.btn_submit)   Button         mBtnSubmit;

    /**
     * Trimmed field contents, updated on each text change.
     */
    private String phone, code;
    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_change_mobile_phone;
    }

    @Override
    protected void initEventAndData() {
        Disposable disposableNewMobile = RxTextView.afterTextChangeEvents(mEdtPhone)
                .compose(RxUtil.<TextViewAfterTextChangeEvent>rxSchedulerHelper())
                .subscribe(new Consumer<TextViewAfterTextChangeEvent>() {
                    @Override
                    public void accept(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) throws Exception {
                        phone = mEdtPhone.getText().toString().trim();
                        // Submit needs both fields filled, while the get-code label needs only a
                        // non-empty phone; the number's format is checked on click.
                        mBtnSubmit.setEnabled(isFormValid());
                        mTxtGetCode.setEnabled(!TextUtils.isEmpty(phone));
                    }
                });
        mPresenter.addDisposable(disposableNewMobile);

        Disposable disposableCode = RxTextView.afterTextChangeEvents(mEdtCode)
                .compose(RxUtil.<TextViewAfterTextChangeEvent>rxSchedulerHelper())
                .subscribe(new Consumer<TextViewAfterTextChangeEvent>() {
                    @Override
                    public void accept(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) throws Exception {
                        code = mEdtCode.getText().toString().trim();
                        mBtnSubmit.setEnabled(isFormValid());
                    }
                });
        mPresenter.addDisposable(disposableCode);
    }

    /**
     * True only when both phone and code are non-empty after trimming.
     */
    private boolean isFormValid() {
        return !(TextUtils.isEmpty(phone) || TextUtils.isEmpty(code));
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ChangeMobilePhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbarTitle.setText("修改手机号码");
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showError(msg);
        hideDialog();
    }

    @Override
    public void showResultData(ResultDataBean bean) {
        // After a successful code request the number is frozen and focus moves to the code field.
        if (bean.success) {
            mTxtGetCode.setEnabled(false);
            mEdtPhone.setEnabled(false);
            mEdtCode.setFocusable(true);
            mEdtCode.setFocusableInTouchMode(true);
            mEdtCode.requestFocus();
            // For each countdown value n other than 0, the label shows n - 1 through
            // countdown_format, so 60 shows 59. A value of 0 maps to true, which restores the
            // label text "验证码" and re-enables the label and the phone field.
            Disposable d = App.getAppComponent().retrofitHelper().countdown(60).compose(RxUtil.<Integer>rxSchedulerHelper())
                    .map(new Function<Integer, Boolean>() {
                        @Override
                        public Boolean apply(Integer integer) throws Exception {
                            if (integer == 0) {
                                return true;
                            } else {
                                mTxtGetCode.setText(String.format(getString(R.string.countdown_format), integer - 1));
                                return false;
                            }
                        }
                    })
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                mTxtGetCode.setText("验证码");
                                mTxtGetCode.setEnabled(true);
                                mEdtPhone.setEnabled(true);
                            }
                        }
                    });
            mPresenter.addDisposable(d);
        } else {
            // A failed code request only shows the message, and the phone field stays editable.
            ToastUtils.showError(bean.msg);
        }
    }

    @Override
    public void showResultStatus(boolean isSuccess, String msg) {
        hideDialog();
        if (isSuccess) {
            // The stored phone is updated only after the server reports success, before
            // ChangeMobilePhoneEvent is posted and the screen closes.
            AppPrefs.setUserPhone(phone);
            EventBus.getDefault().post(new ChangeMobilePhoneEvent());
            ToastUtils.showSuccess(msg);
            finish();
        } else {
            ToastUtils.showError(msg);
        }
    }

    @OnClick({R.id.txt_get_code, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_get_code:
                // isMobile checks the number's format before any request is sent.
                if (!RegexUtils.isMobile(phone)) {
                    ToastUtils.showWarning(getString(R.string.input_phone_warn));
                    return;
                }
                mPresenter.sendVerificationCode(phone);
                break;
            case R.id.btn_submit:
                // Hidden again in showResultStatus or showError.
                showDialog();
                mPresenter.changeMobilePhone("","",phone, code);
                break;
            default:
                break;
        }
    }
}
