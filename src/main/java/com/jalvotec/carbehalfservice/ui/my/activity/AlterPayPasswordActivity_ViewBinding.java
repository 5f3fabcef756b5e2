/*
 * Finds the three password boxes and the submit button in the layout and stores them on
 * AlterPayPasswordActivity. No click handler is attached here; the activity listens to the button
 * through RxView. unbind nulls the four fields and throws if the binding was already cleared.
 */
package com.jalvotec.carbehalfservice.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.widget.CustomEditText;

import butterknife.internal.Utils;

public class AlterPayPasswordActivity_ViewBinding implements Unbinder {

	private AlterPayPasswordActivity target;

	@UiThread
	public AlterPayPasswordActivity_ViewBinding(AlterPayPasswordActivity target, View source) {
		this.target = target;

		// Each lookup throws if its id is missing or the view is not of the given class.
		target.mEdtOldPassword = Utils.findRequiredViewAsType(source, R.id.edt_old_password, "field 'mEdtOldPassword'", CustomEditText.class);
		target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'mEdtPassword'", CustomEditText.class);
		target.mEdtVpassword = Utils.findRequiredViewAsType(source, R.id.edt_vpassword, "field 'mEdtVpassword'", CustomEditText.class);
		target.mBtnSetPayPassword = Utils.findRequiredViewAsType(source, R.id.btn_set_pay_password, "field 'mBtnSetPayPassword'", Button.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AlterPayPasswordActivity target = this.target;
		// target is null after the first unbind, so a repeated call is reported instead of running
		// again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mEdtOldPassword = null;
		target.mEdtPassword = null;
		target.mEdtVpassword = null;
		target.mBtnSetPayPassword = null;
	}
}
