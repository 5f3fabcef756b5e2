/*
 * Binds the earnings screen's four text fields and its toolbar action, and wires five click
 * targets to the activity's onViewClicked. Each listener is a DebouncedClickListener whose
 * onDebouncedClick forwards the clicked view, so the activity switches on its id. The clicked
 * views are kept in fields so unbind can detach their listeners after clearing the activity's view
 * fields.
 */
package com.jalvotec.carbehalfservice.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalvotec.carbehalfservice.R;

import unnamed.DebouncedClickListener;
import butterknife.internal.Utils;

public class MyMakeMoneyActivity_ViewBinding implements Unbinder {
  private MyMakeMoneyActivity target;

  /**
   * Kept only so unbind can remove this view's listener. The same applies to the four view fields
   * below.
   */
  private View toolbarRightView;

  private View withdrawView;

  private View circleView;

  private View serviceFriendsView;

  private View friendCircleView;

  @UiThread
  public MyMakeMoneyActivity_ViewBinding(MyMakeMoneyActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the view is missing or has the wrong
    // type.
    target.mTxtRemaining = Utils.findRequiredViewAsType(source, R.id.txt_remaining, "field 'mTxtRemaining'", TextView.class);
    target.mTxtAllRemaining = Utils.findRequiredViewAsType(source, R.id.txt_all_remaining, "field 'mTxtAllRemaining'", TextView.class);
    target.mTxtCommunityPersonNumber = Utils.findRequiredViewAsType(source, R.id.txt_community_person_number, "field 'mTxtCommunityPersonNumber'", TextView.class);
    target.mTxtLaddiePersonNumber = Utils.findRequiredViewAsType(source, R.id.txt_laddie_person_number, "field 'mTxtLaddiePersonNumber'", TextView.class);
    View view;
    // toolbar_right is both a bound field and a click target, so it is found once, then cast and
    // stored in both places.
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight' and method 'onViewClicked'");
    target.toolbarRight = Utils.castView(view, R.id.toolbar_right, "field 'toolbarRight'", TextView.class);
    toolbarRightView = view;
    // The anonymous listener captures target, so the view holds a reference to the activity until
    // unbind clears the listener.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four layout targets are click-only, so they get a listener but no field on the activity.
    view = Utils.findRequiredView(source, R.id.lyt_withdraw, "method 'onViewClicked'");
    withdrawView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_circle, "method 'onViewClicked'");
    circleView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_serice_friends, "method 'onViewClicked'");
    serviceFriendsView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_friend_circle, "method 'onViewClicked'");
    friendCircleView = view;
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
    MyMakeMoneyActivity target = this.target;
    // A second unbind throws rather than clearing an already-cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtRemaining = null;
    target.mTxtAllRemaining = null;
    target.mTxtCommunityPersonNumber = null;
    target.mTxtLaddiePersonNumber = null;
    target.toolbarRight = null;

    // Detaching each listener drops the captured activity reference held by the view.
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
    circleView.setOnClickListener(null);
    circleView = null;
    serviceFriendsView.setOnClickListener(null);
    serviceFriendsView = null;
    friendCircleView.setOnClickListener(null);
    friendCircleView = null;
  }
}
