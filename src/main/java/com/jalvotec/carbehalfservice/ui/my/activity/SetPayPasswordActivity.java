/*
 * Sets the payment password using two password fields and a submit button that is enabled only
 * while both are non-empty. Text-change listeners refresh cached trimmed values, and the throttled
 * button click validates them. It then sends the stored user id and the password to the injected
 * presenter, which answers through onSetPasswordResult or showError.
 */
package com.jalvotec.carbehalfservice.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.base.ToolbarActivity;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;
import com.jalvotec.carbehalfservice.widget.CustomEditText;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import unnamed.AppPrefs;
import unnamed.DebugLog;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import unnamed.SetPayPasswordContract;
import unnamed.SetPayPasswordPresenter;
import unnamed.ToastUtils;

/**
 * 设置支付密码
 *
 */
public class SetPayPasswordActivity extends ToolbarActivity<SetPayPasswordPresenter> implements SetPayPasswordContract.SetPayPasswordView {
  @BindView(R.id.edt_password) CustomEditText mEdtPassword;
  @BindView(R.id.edt_vpassword) CustomEditText mEdtVpassword;
  @BindView(R.id.btn_set_pay_password) Button  mBtnSetPayPassword;

  /**
   * Trimmed copies written by checkInputsFilled on each text change; submit validates these cached
   * values rather than rereading the fields.
   */
  private String password;
  private String confirmPassword;

  @Override
  protected void initInject() {
    getActivityComponent().inject(this);
  }

  @Override
  protected int getLayout() {
    return R.layout.activity_set_pay_password;
  }

  @Override
  protected void initEventAndData() {

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mToolbarTitle.setText(R.string.title_set_pay_password);

    bindInputListeners();

  }

  private void bindInputListeners() {
    EditText[] mEditTexts = new EditText[]{mEdtPassword, mEdtVpassword};
    for (final EditText editText : mEditTexts) {
      Disposable disposable = RxTextView.afterTextChangeEvents(editText)
              .subscribe(new Consumer<TextViewAfterTextChangeEvent>() {
                @Override
                public void accept(@NonNull TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) throws Exception {
                  mBtnSetPayPassword.setEnabled(checkInputsFilled());
                }
              });
      mPresenter.addDisposable(disposable);
    }

    Disposable disposable = RxView.clicks(mBtnSetPayPassword)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(new Consumer<Object>() {
              @Override
              public void accept(@NonNull Object o) throws Exception {
                hideSoftInput(mBtnSetPayPassword);
                submit();
              }
            });
    mPresenter.addDisposable(disposable);

  }

  private boolean checkInputsFilled() {
    password = mEdtPassword.getText().toString().trim();
    confirmPassword = mEdtVpassword.getText().toString().trim();
    return (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirmPassword));
  }

  public static void start(Context context) {
    Intent intent = new Intent(context, SetPayPasswordActivity.class);
    context.startActivity(intent);
  }

  private void submit() {
    // Checks run in order: at least 6 characters, then equal to the confirmation; for example
    // "12345" fails on length and nothing is sent.
    if (password.length() < 6) {
      ToastUtils.showWarning(getString(R.string.input_password_warn));
      return;
    } else if (!password.equals(confirmPassword)) {
      ToastUtils.showWarning(getString(R.string.input_vpassword_hint));
      return;
    }
    // No progress dialog is opened here, so neither result callback has one to hide.
    mPresenter.setPayPassword(AppPrefs.getUserId(), password);
  }

  @Override
  public void onSetPasswordResult(ResultListBean bean) {
    // Success is recognised only by bean.msg being exactly "success"; any other message is shown
    // as an error and the screen stays open.
    if (bean.msg.equals("success")) {
      ToastUtils.showSuccess("设置密码成功");
      finish();
    } else {
      ToastUtils.showError(bean.msg);
    }
  }

  @Override
  public void showError(String msg) {
    DebugLog.log(msg);
    ToastUtils.showError(msg);
  }
}
