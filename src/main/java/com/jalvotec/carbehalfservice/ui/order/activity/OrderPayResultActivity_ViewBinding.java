/*
 * Binds the result views of OrderPayResultActivity and the click on its btn_reset button. The
 * constructor fills the target's fields with required lookups and sets a ButterKnife
 * DebouncingOnClickListener that calls onViewClicked. unbind nulls those fields and the listener
 * and may run only once.
 */
package com.jalvotec.carbehalfservice.ui.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvotec.carbehalfservice.R;

/**
 * Binds the result views of OrderPayResultActivity and sends btn_reset clicks to onViewClicked.
 */
public class OrderPayResultActivity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, which marks the binding as cleared.
   */
  private OrderPayResultActivity target;

  /**
   * The button is kept apart from the target's field so its listener can still be removed after
   * the field is nulled.
   */
  private View viewBtnReset;

  @UiThread
  public OrderPayResultActivity_ViewBinding(final OrderPayResultActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is missing or the view is not of the stated class.
    target.mImgPayResult = Utils.findRequiredViewAsType(source, R.id.img_pay_result, "field 'mImgPayResult'", ImageView.class);
    target.mTxtPayResult = Utils.findRequiredViewAsType(source, R.id.txt_pay_result, "field 'mTxtPayResult'", TextView.class);
    target.mTxtServiceTypeName = Utils.findRequiredViewAsType(source, R.id.txt_service_type_name, "field 'mTxtServiceTypeName'", TextView.class);
    target.mTxtServicePeopleName = Utils.findRequiredViewAsType(source, R.id.txt_service_people_name, "field 'mTxtServicePeopleName'", TextView.class);
    target.mTxtServiceMoneyAccount = Utils.findRequiredViewAsType(source, R.id.txt_service_money_account, "field 'mTxtServiceMoneyAccount'", TextView.class);
    // A single lookup serves both the mBtnReset field and the click handler.
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'mBtnReset' and method 'onViewClicked'");
    target.mBtnReset = Utils.castView(view, R.id.btn_reset, "field 'mBtnReset'", Button.class);
    viewBtnReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no view, because only this one button is bound to it.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is already null.
    OrderPayResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgPayResult = null;
    target.mTxtPayResult = null;
    target.mTxtServiceTypeName = null;
    target.mTxtServicePeopleName = null;
    target.mTxtServiceMoneyAccount = null;
    target.mBtnReset = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    viewBtnReset.setOnClickListener(null);
    viewBtnReset = null;
  }
}
