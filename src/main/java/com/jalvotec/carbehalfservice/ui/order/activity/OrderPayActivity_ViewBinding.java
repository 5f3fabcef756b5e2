/*
 * Connects OrderPayActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each required view and assigns it to the activity, casting it where needed.
 * For the five clickable views it installs a debounced listener that forwards the tapped view to
 * onViewClicked, which then switches on the view id. unbind() reverses this by nulling the
 * activity fields and removing the listeners, and it refuses to run a second time.
 */
package com.jalvotec.carbehalfservice.ui.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvotec.carbehalfservice.R;
import com.zhy.autolayout.AutoLinearLayout;


public class OrderPayActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind(); a null value marks the bindings as already
   * cleared.
   */
  private OrderPayActivity target;

  /**
   * The clickable views are kept so that unbind() can detach their listeners.
   */
  private View toolbarRightView;
  private View dialView;
  private View payView;
  private View orderDetailView;
  private View payModeView;

  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar's right text view is both a bound field and a click target, so it is found once
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'mToolbarRight' and method 'onViewClicked'");
    target.mToolbarRight = Utils.castView(view, R.id.toolbar_right, "field 'mToolbarRight'", TextView.class);
    toolbarRightView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one is
    // handled, so a double tap on pay sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTxtOrderNo = Utils.findRequiredViewAsType(source, R.id.txt_order_no, "field 'mTxtOrderNo'", TextView.class);
    target.mImgOrderType = Utils.findRequiredViewAsType(source, R.id.img_order_type, "field 'mImgOrderType'", ImageView.class);
    target.mTxtOrderType = Utils.findRequiredViewAsType(source, R.id.txt_order_type, "field 'mTxtOrderType'", TextView.class);
    target.mTxtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'mTxtPhone'", TextView.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mTxtName'", TextView.class);
    target.mTxtOrderStatus = Utils.findRequiredViewAsType(source, R.id.txt_order_status, "field 'mTxtOrderStatus'", TextView.class);
    target.mTxtPrice1 = Utils.findRequiredViewAsType(source, R.id.txt_price1, "field 'mTxtPrice1'", TextView.class);
    target.mTxtPrice2 = Utils.findRequiredViewAsType(source, R.id.txt_price2, "field 'mTxtPrice2'", TextView.class);
    target.mTxtAmount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'mTxtAmount'", TextView.class);
    target.mTxtPayPrice = Utils.findRequiredViewAsType(source, R.id.txt_pay_price, "field 'mTxtPayPrice'", TextView.class);
    target.mTxtPayMode = Utils.findRequiredViewAsType(source, R.id.txt_pay_mode, "field 'mTxtPayMode'", TextView.class);
    target.mLytRoot = Utils.findRequiredViewAsType(source, R.id.lyt_root, "field 'mLytRoot'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_dial, "method 'onViewClicked'");
    dialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_pay, "method 'onViewClicked'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lyt_order_detail forwards to onViewClicked like the others, but the activity's switch has no
    // case for its id, so the click has no effect.
    view = Utils.findRequiredView(source, R.id.lyt_order_detail, "method 'onViewClicked'");
    orderDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_pay_mode, "method 'onViewClicked'");
    payModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayActivity target = this.target;
    // A second unbind() throws here instead of dereferencing the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarRight = null;
    target.mTxtOrderNo = null;
    target.mImgOrderType = null;
    target.mTxtOrderType = null;
    target.mTxtPhone = null;
    target.mTxtName = null;
    target.mTxtOrderStatus = null;
    target.mTxtPrice1 = null;
    target.mTxtPrice2 = null;
    target.mTxtAmount = null;
    target.mTxtPayPrice = null;
    target.mTxtPayMode = null;
    target.mLytRoot = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that reference target.
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
    dialView.setOnClickListener(null);
    dialView = null;
    payView.setOnClickListener(null);
    payView = null;
    orderDetailView.setOnClickListener(null);
    orderDetailView = null;
    payModeView.setOnClickListener(null);
    payModeView = null;
  }
}
