/*
 * Butter Knife binding for MyTrainFragment. The constructor finds the medal label, the apply
 * button, the apply-medal row and the list in the source view and stores them in the fragment.
 * Clicks on the row are passed, together with the clicked view, to onViewClicked. unbind clears
 * those fields and the row's listener, and it can run only once.
 */
package com.jalvotec.carbehalfservice.ui.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalvotec.carbehalfservice.R;
import com.zhy.autolayout.AutoLinearLayout;

import unnamed.DebouncedClickListener;
import butterknife.internal.Utils;

public class MyTrainFragment_ViewBinding implements Unbinder {
  private MyTrainFragment target;

  /**
   * Held so unbind can detach the row's listener after the fragment's field has been set to null.
   */
  private View lytApplyMedalView;

  @UiThread
  public MyTrainFragment_ViewBinding(final MyTrainFragment target, View source) {
    this.target = target;

    View view;
    target.mTxtMyMedal = Utils.findRequiredViewAsType(source, R.id.txt_my_medal, "field 'mTxtMyMedal'", TextView.class);
    target.mBtnApply = Utils.findRequiredViewAsType(source, R.id.btn_apply, "field 'mBtnApply'", Button.class);
    // The lookup message names both the field and the click method that depend on this row.
    view = Utils.findRequiredView(source, R.id.lyt_apply_medal, "field 'mLytApplyMedal' and method 'onViewClicked'");
    target.mLytApplyMedal = Utils.castView(view, R.id.lyt_apply_medal, "field 'mLytApplyMedal'", AutoLinearLayout.class);
    lytApplyMedalView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        // The clicked view is passed on because onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTrainFragment target = this.target;
    // Calling unbind a second time fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtMyMedal = null;
    target.mBtnApply = null;
    target.mLytApplyMedal = null;
    target.mRecyclerView = null;

    // Clearing the listener drops its reference to the fragment.
    lytApplyMedalView.setOnClickListener(null);
    lytApplyMedalView = null;
  }
}
