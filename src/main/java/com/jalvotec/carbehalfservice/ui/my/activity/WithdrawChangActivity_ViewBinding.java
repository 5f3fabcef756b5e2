/*
 * Binds a WithdrawChangActivity to its layout. The constructor finds each view by id in source and
 * fills the activity's six view fields. It attaches DebouncedClickListener instances that forward
 * clicks on the WeChat row, the Alipay row and the add-pay-type button to onViewClicked, which
 * switches on the view id. The three clickable views are also kept here so unbind can detach their
 * listeners after clearing the activity's fields; unbind may run only once.
 */
package com.jalvotec.carbehalfservice.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalvotec.carbehalfservice.R;
import com.zhy.autolayout.AutoLinearLayout;

import unnamed.DebouncedClickListener;
import butterknife.internal.Utils;

public class WithdrawChangActivity_ViewBinding implements Unbinder {
  private WithdrawChangActivity target;

  private View viewLytWechat;

  private View viewLytAlipay;

  private View viewTxtAddPayType;

  @UiThread
  public WithdrawChangActivity_ViewBinding(final WithdrawChangActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtWechatAccount = Utils.findRequiredViewAsType(source, R.id.txt_wechat_account, "field 'mTxtWechatAccount'", TextView.class);
    target.mTxtAlipayAccount = Utils.findRequiredViewAsType(source, R.id.txt_alipay_account, "field 'mTxtAlipayAccount'", TextView.class);
    target.mImgWechat = Utils.findRequiredViewAsType(source, R.id.img_wechat, "field 'mImgWechat'", ImageView.class);
    target.mImgAlipay = Utils.findRequiredViewAsType(source, R.id.img_alipay, "field 'mImgAlipay'", ImageView.class);
    // Found once and used twice: the view is cast into the activity field and also given the click
    // listener. The row the user sees is therefore the same view whose id onViewClicked matches.
    view = Utils.findRequiredView(source, R.id.lyt_wechat, "field 'mLytWechat' and method 'onViewClicked'");
    target.mLytWechat = Utils.castView(view, R.id.lyt_wechat, "field 'mLytWechat'", AutoLinearLayout.class);
    viewLytWechat = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_alipay, "field 'mLytAlipay' and method 'onViewClicked'");
    target.mLytAlipay = Utils.castView(view, R.id.lyt_alipay, "field 'mLytAlipay'", AutoLinearLayout.class);
    viewLytAlipay = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The add button has no field in the activity; only this binding keeps it, so that unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.txt_add_pay_type, "method 'onViewClicked'");
    viewTxtAddPayType = view;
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
    WithdrawChangActivity target = this.target;
    // A second unbind throws instead of touching an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtWechatAccount = null;
    target.mTxtAlipayAccount = null;
    target.mImgWechat = null;
    target.mImgAlipay = null;
    target.mLytWechat = null;
    target.mLytAlipay = null;

    // Listeners are removed as well as the fields cleared, because each anonymous listener holds
    // the activity as its final target.
    viewLytWechat.setOnClickListener(null);
    viewLytWechat = null;
    viewLytAlipay.setOnClickListener(null);
    viewLytAlipay = null;
    viewTxtAddPayType.setOnClickListener(null);
    viewTxtAddPayType = null;
  }
}
