/*
 * Butter Knife binding for MyStatisticsFragment. The constructor finds the order, service and year
 * views in the source view and stores them in the fragment's fields. It also routes a click on the
 * year text to the fragment's onViewClicked. unbind undoes all of this once, clearing the fields
 * and the listener.
 */
package com.jalvotec.carbehalfservice.ui.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.ui.my.view.OrderLineView;
import com.jalvotec.carbehalfservice.ui.my.view.ServiceTypeView;

import unnamed.DebouncedClickListener;
import butterknife.internal.Utils;

public class MyStatisticsFragment_ViewBinding implements Unbinder {
  private MyStatisticsFragment target;

  /**
   * Kept so unbind can still remove the year view's click listener after the fragment's own field
   * has been cleared.
   */
  private View txtYearView;

  @UiThread
  public MyStatisticsFragment_ViewBinding(final MyStatisticsFragment target, View source) {
    this.target = target;

    View view;
    target.mViewOrder = Utils.findRequiredViewAsType(source, R.id.view_order, "field 'mViewOrder'", OrderLineView.class);
    target.mViewService = Utils.findRequiredViewAsType(source, R.id.view_service, "field 'mViewService'", ServiceTypeView.class);
    // The lookup message names both the field and the click method, so a missing view reports both
    // of its uses.
    view = Utils.findRequiredView(source, R.id.txt_year, "field 'mTxtYear' and method 'onViewClicked'");
    target.mTxtYear = Utils.castView(view, R.id.txt_year, "field 'mTxtYear'", TextView.class);
    txtYearView = view;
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
    MyStatisticsFragment target = this.target;
    // A second unbind finds target already null and fails here instead of clearing everything
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewOrder = null;
    target.mViewService = null;
    target.mTxtYear = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    txtYearView.setOnClickListener(null);
    txtYearView = null;
  }
}
