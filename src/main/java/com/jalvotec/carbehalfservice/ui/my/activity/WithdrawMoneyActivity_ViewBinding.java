/*
 * Binds a WithdrawMoneyActivity to its layout. The constructor looks up each view by id in source
 * and fills the activity's six view fields. It wires the withdraw button, the toolbar's right text
 * and the account row to onViewClicked through DebouncedClickListener. Each of those three
 * clickable views is also held here so unbind can strip its listener after clearing the activity's
 * fields. unbind releases the activity once and throws if called again.
 */
package com.jalvotec.carbehalfservice.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.widget.CustomEditText;
import com.zhy.autolayout.AutoLinearLayout;

import unnamed.DebouncedClickListener;
import butterknife.internal.Utils;

public class WithdrawMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. The anonymous listeners capture the constructor's
   * target parameter, not this field.
   */
  private WithdrawMoneyActivity target;

  private View viewButtonWithdraw;

  private View viewToolbarRight;

  private View viewLytAccount;

  @UiThread
  public WithdrawMoneyActivity_ViewBinding(final WithdrawMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtAccount = Utils.findRequiredViewAsType(source, R.id.txt_account, "field 'mTxtAccount'", TextView.class);
    target.mTxtAccountType = Utils.findRequiredViewAsType(source, R.id.txt_account_type, "field 'mTxtAccountType'", TextView.class);
    target.mTxtWithdrawNumber = Utils.findRequiredViewAsType(source, R.id.txt_withdraw_number, "field 'mTxtWithdrawNumber'", CustomEditText.class);
    view = Utils.findRequiredView(source, R.id.button_withdraw, "field 'mButtonWithdraw' and method 'onViewClicked'");
    target.mButtonWithdraw = Utils.castView(view, R.id.button_withdraw, "field 'mButtonWithdraw'", Button.class);
    viewButtonWithdraw = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLytApplyMoney = Utils.findRequiredViewAsType(source, R.id.lyt_apply_money, "field 'mLytApplyMoney'", AutoLinearLayout.class);
    // The toolbar's right text is both a field, which onCreate makes visible and labels, and a
    // click target that opens EmbodyRecordActivity.
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight' and method 'onViewClicked'");
    target.toolbarRight = Utils.castView(view, R.id.toolbar_right, "field 'toolbarRight'", TextView.class);
    viewToolbarRight = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The account row has no field in the activity, so viewLytAccount is the only handle unbind
    // has for detaching its listener.
    view = Utils.findRequiredView(source, R.id.lyt_account, "method 'onViewClicked'");
    viewLytAccount = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtAccount = null;
    target.mTxtAccountType = null;
    target.mTxtWithdrawNumber = null;
    target.mButtonWithdraw = null;
    target.mLytApplyMoney = null;
    target.toolbarRight = null;

    // Each listener holds a reference to the activity, so they are detached along with clearing
    // the fields.
    viewButtonWithdraw.setOnClickListener(null);
    viewButtonWithdraw = null;
    viewToolbarRight.setOnClickListener(null);
    viewToolbarRight = null;
    viewLytAccount.setOnClickListener(null);
    viewLytAccount = null;
  }
}
