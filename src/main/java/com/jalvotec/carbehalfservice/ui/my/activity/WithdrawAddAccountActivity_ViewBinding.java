/*
 * Connects a WithdrawAddAccountActivity to its inflated layout. The constructor looks up each view
 * by id under source and stores six of them in the activity's fields. It routes clicks on the
 * add-pay-type button and on the WeChat account view to the activity's onViewClicked through
 * DebouncedClickListener. unbind reverses this exactly once. The two clickable views are kept in
 * their own fields so their listeners can be removed, even though the WeChat account view has no
 * field in the activity.
 */
package com.jalvotec.carbehalfservice.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.widget.CustomEditText;
import com.zhy.autolayout.AutoLinearLayout;

import unnamed.DebouncedClickListener;
import butterknife.internal.Utils;

public class WithdrawAddAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private WithdrawAddAccountActivity target;

  private View viewTxtAddPayType;

  private View viewTxtWechatAccount;

  @UiThread
  public WithdrawAddAccountActivity_ViewBinding(final WithdrawAddAccountActivity target,
      View source) {
    this.target = target;

    View view;
    target.mLytWechat = Utils.findRequiredViewAsType(source, R.id.lyt_wechat, "field 'mLytWechat'", AutoLinearLayout.class);
    target.mLytAlipay = Utils.findRequiredViewAsType(source, R.id.lyt_alipay, "field 'mLytAlipay'", AutoLinearLayout.class);
    // The description names both the field and the method, so a failed required lookup reports
    // which binding needed this id.
    view = Utils.findRequiredView(source, R.id.txt_add_pay_type, "field 'mTxtAddPayType' and method 'onViewClicked'");
    target.mTxtAddPayType = Utils.castView(view, R.id.txt_add_pay_type, "field 'mTxtAddPayType'", Button.class);
    viewTxtAddPayType = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTxtAlipayAccount = Utils.findRequiredViewAsType(source, R.id.txt_alipay_account, "field 'mTxtAlipayAccount'", CustomEditText.class);
    target.mImgWechat = Utils.findRequiredViewAsType(source, R.id.img_wechat, "field 'mImgWechat'", ImageView.class);
    target.mImgAlipay = Utils.findRequiredViewAsType(source, R.id.img_alipay, "field 'mImgAlipay'", ImageView.class);
    // Only a click target: the view is not stored on the activity, so this binding field is the
    // sole handle for clearing its listener later.
    view = Utils.findRequiredView(source, R.id.txt_wechat_account, "method 'onViewClicked'");
    viewTxtWechatAccount = view;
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
    WithdrawAddAccountActivity target = this.target;
    // A second call to unbind fails here instead of clearing fields on an activity that was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLytWechat = null;
    target.mLytAlipay = null;
    target.mTxtAddPayType = null;
    target.mTxtAlipayAccount = null;
    target.mImgWechat = null;
    target.mImgAlipay = null;

    viewTxtAddPayType.setOnClickListener(null);
    viewTxtAddPayType = null;
    viewTxtWechatAccount.setOnClickListener(null);
    viewTxtWechatAccount = null;
  }
}
