/*
 * Assigns SetPayPasswordActivity's two CustomEditText fields and its submit button from the source
 * layout, failing if an id is missing or of the wrong type. With no click bindings, unbind only
 * clears target and nulls those fields, throwing if called again.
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

public class SetPayPasswordActivity_ViewBinding implements Unbinder {
  private SetPayPasswordActivity target;

  @UiThread
  public SetPayPasswordActivity_ViewBinding(SetPayPasswordActivity target, View source) {
    this.target = target;

    target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'mEdtPassword'", CustomEditText.class);
    target.mEdtVpassword = Utils.findRequiredViewAsType(source, R.id.edt_vpassword, "field 'mEdtVpassword'", CustomEditText.class);
    target.mBtnSetPayPassword = Utils.findRequiredViewAsType(source, R.id.btn_set_pay_password, "field 'mBtnSetPayPassword'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPayPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtPassword = null;
    target.mEdtVpassword = null;
    target.mBtnSetPayPassword = null;
  }
}
