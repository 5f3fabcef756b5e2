/*
 * Binds the inspection screen's root layout, list and refresh layout to its fields, and routes
 * taps on the commit button to onViewClicked through a debounced listener. unbind releases these
 * references and the listener.
 */
package com.jalvotec.carbehalfservice.ui.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.jalvotec.carbehalfservice.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;

import unnamed.DebouncedClickListener;
import butterknife.internal.Utils;

public class OrderInspectCarActivity_ViewBinding implements Unbinder {
  private OrderInspectCarActivity target;

  private View viewBtnCommit;

  @UiThread
  public OrderInspectCarActivity_ViewBinding(final OrderInspectCarActivity target, View source) {
    this.target = target;

    View view;
    target.mLytRoot = Utils.findRequiredViewAsType(source, R.id.lyt_root, "field 'mLytRoot'", AutoLinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // findRequiredView throws if the commit button is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInspectCarActivity target = this.target;
    // A second unbind call fails here instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLytRoot = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
  }
}
