/*
 * Changes the user's payment password, given the old password and a new one typed twice. onCreate
 * calls bindInputWatchers, which enables the submit button only while all three boxes are
 * non-empty and handles clicks at most once per second. isInputValid stores the trimmed inputs in
 * fields, and submitPasswordChange checks those stored values before asking the presenter for the
 * change. The result returns through showResultList, which treats one exact message text as
 * success, or through showError.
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
import unnamed.PayPasswordPresenter;
import unnamed.ResultListContract;
import unnamed.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;

/**
 * @description:修改支付密码
 */

public class AlterPayPasswordActivity extends ToolbarActivity<PayPasswordPresenter> implements ResultListContract.ResultListView {

	/**
	 * Trimmed copies of the three boxes, refreshed by isInputValid on every text change and read
	 * by submitPasswordChange.
	 */
	private String newPassword;
	private String oldPassword;
	private String confirmPassword;
	@BindView(R.id.edt_old_password)
	CustomEditText mEdtOldPassword;
	@BindView(R.id.edt_password)
	CustomEditText mEdtPassword;
	@BindView(R.id.edt_vpassword)
	CustomEditText mEdtVpassword;
	@BindView(R.id.btn_set_pay_password)
	Button mBtnSetPayPassword;

	@Override
	protected int getLayout() {
		return R.layout.activity_alter_pay_password;
	}

	@Override
	protected void initEventAndData() {
	}

	@Override
	protected void initInject() {
		getActivityComponent().inject(this);
	}

	@Override
	public void showResultList(ResultListBean bean) {
		// Success is recognised by the exact server message text, not by a flag; any other text is
		// shown as an error.
		if (bean.msg.equals("修改密码成功")) {
			ToastUtils.showSuccess("修改密码成功");
			finish();

		} else {
			ToastUtils.showError(bean.msg);
		}
	}


	public static void start(Context context) {
		Intent intent = new Intent(context, AlterPayPasswordActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mToolbarTitle.setText(R.string.title_alter_pay_password);
		bindInputWatchers();
	}

	private void bindInputWatchers() {
		EditText[] mEditTexts = {mEdtOldPassword, mEdtPassword, mEdtVpassword};
		for (EditText editText : mEditTexts) {
			// An edit in any one box re-checks all three, so the button follows their combined
			// state.
			Disposable disposable = RxTextView.afterTextChangeEvents(editText)
					.subscribe(new Consumer<TextViewAfterTextChangeEvent>() {
						@Override
						public void accept(@NonNull TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) throws Exception {
							mBtnSetPayPassword.setEnabled(isInputValid());
						}
					});
			mPresenter.addDisposable(disposable);
		}
		// throttleFirst passes the first click and drops the rest for one second, so rapid taps
		// send a single request.
		Disposable disposable = RxView.clicks(mBtnSetPayPassword)
				.throttleFirst(1, TimeUnit.SECONDS)
				.subscribe(new Consumer<Object>() {
					@Override
					public void accept(@NonNull Object o) throws Exception {
						hideSoftInput(mBtnSetPayPassword);
						submitPasswordChange();
					}
				});
		mPresenter.addDisposable(disposable);
	}

	/**
	 * Trimming comes first, so a box of only spaces counts as empty and keeps the button disabled.
	 */
	private boolean isInputValid() {
		oldPassword = mEdtOldPassword.getText().toString().trim();
		newPassword = mEdtPassword.getText().toString().trim();
		confirmPassword = mEdtVpassword.getText().toString().trim();
		return !TextUtils.isEmpty(newPassword)
				&& !TextUtils.isEmpty(confirmPassword)
				&& !TextUtils.isEmpty(oldPassword);
	}

	/**
	 * Uses the values stored by the last isInputValid call. Checks stop at the first failure: each
	 * password needs at least 6 characters, then the two new entries must match. Example: old
	 * 123456, new 1234567, confirm 1234576 fails only the match check.
	 */
	private void submitPasswordChange() {
		if (oldPassword.length() < 6) {
			ToastUtils.showWarn(getString(R.string.input_password_warn));
		} else if (newPassword.length() < 6) {
			ToastUtils.showWarn(getString(R.string.input_password_warn));
		} else if (!newPassword.equals(confirmPassword)) {
			ToastUtils.showWarn(getString(R.string.input_vpassword_hint));
		} else {
			mPresenter.alterPayPassword(AppPrefs.getUserId(), oldPassword, newPassword);

		}
	}

	@Override
	public void showError(String msg) {
		DebugLog.log(msg);
		ToastUtils.showFail(msg);
	}
}
