/*
 * Binds RecruitMemberActivity's background image and three text views by id. The join text is made
 * clickable through a DebouncedClickListener that calls the activity's onViewClicked, which takes
 * no arguments. That view is kept so unbind can remove its listener. unbind clears the fields, may
 * run only once and throws IllegalStateException if repeated.
 */
package com.jalvotec.carbehalfservice.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalvotec.carbehalfservice.R;

import unnamed.DebouncedClickListener;
import butterknife.internal.Utils;

public class RecruitMemberActivity_ViewBinding implements Unbinder {
  private RecruitMemberActivity boundActivity;
  private View becomeMemberView;

  @UiThread
  public RecruitMemberActivity_ViewBinding(RecruitMemberActivity target, View source) {
    boundActivity = target;
    target.mImgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'mImgBg'", ImageView.class);
    target.mTxtMemberCost = Utils.findRequiredViewAsType(source, R.id.txt_member_cost, "field 'mTxtMemberCost'", TextView.class);
    target.mTxtRecruit = Utils.findRequiredViewAsType(source, R.id.txt_recruit, "field 'mTxtRecruit'", TextView.class);
    View view;
    // The join text is both a field and the click target, so it is looked up once and then cast
    // into mTxtBecomeMember.
    view = Utils.findRequiredView(source, R.id.txt_become_member, "field 'mTxtBecomeMember' and method 'onViewClicked'");
    target.mTxtBecomeMember = Utils.castView(view, R.id.txt_become_member, "field 'mTxtBecomeMember'", TextView.class);
    becomeMemberView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        // The clicked view is dropped because onViewClicked takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecruitMemberActivity target = boundActivity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    boundActivity = null;

    target.mImgBg = null;
    target.mTxtMemberCost = null;
    target.mTxtRecruit = null;
    target.mTxtBecomeMember = null;

    becomeMemberView.setOnClickListener(null);
    becomeMemberView = null;
  }
}
