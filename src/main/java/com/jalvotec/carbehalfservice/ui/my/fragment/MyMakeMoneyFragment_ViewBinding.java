/*
 * Binds MyMakeMoneyFragment's fields to views found in the inflated layout and wires five
 * clickable views to its onViewClicked. The constructor does all the lookups and listener setup.
 * unbind clears the fragment's fields, detaches each listener and drops the held views. unbind may
 * be called only once per binding, and the fragment must not use the bound fields afterwards.
 */
package com.jalvotec.carbehalfservice.ui.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalvotec.carbehalfservice.R;

import unnamed.DebouncedClickListener;
import butterknife.internal.Utils;

public class MyMakeMoneyFragment_ViewBinding implements Unbinder {
  private MyMakeMoneyFragment target;

  /**
   * The five views are kept only so unbind can remove their click listeners later.
   */
  private View toolbarRightView;

  private View withdrawView;

  private View circleView;

  private View serviceFriendsView;

  private View friendCircleView;

  @UiThread
  public MyMakeMoneyFragment_ViewBinding(final MyMakeMoneyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not a TextView. The
    // quoted text names the field in that error message.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mTxtRemaining = Utils.findRequiredViewAsType(source, R.id.txt_remaining, "field 'mTxtRemaining'", TextView.class);
    target.mTxtAllRemaining = Utils.findRequiredViewAsType(source, R.id.txt_all_remaining, "field 'mTxtAllRemaining'", TextView.class);
    target.mTxtCommunityPersonNumber = Utils.findRequiredViewAsType(source, R.id.txt_community_person_number, "field 'mTxtCommunityPersonNumber'", TextView.class);
    target.mTxtLaddiePersonNumber = Utils.findRequiredViewAsType(source, R.id.txt_laddie_person_number, "field 'mTxtLaddiePersonNumber'", TextView.class);
    // toolbar_right serves as both a bound field and a click target. It is looked up once, then
    // cast for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight' and method 'onViewClicked'");
    target.toolbarRight = Utils.castView(view, R.id.toolbar_right, "field 'toolbarRight'", TextView.class);
    toolbarRightView = view;
    // Each listener overrides onDebouncedClick and passes the view to onViewClicked, which tells
    // the targets apart by view id.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_withdraw, "method 'onViewClicked'");
    withdrawView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_circle, "method 'onViewClicked'");
    circleView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_serice_friends, "method 'onViewClicked'");
    serviceFriendsView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_friend_circle, "method 'onViewClicked'");
    friendCircleView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMakeMoneyFragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mTxtRemaining = null;
    target.mTxtAllRemaining = null;
    target.mTxtCommunityPersonNumber = null;
    target.mTxtLaddiePersonNumber = null;
    target.toolbarRight = null;

    // Removing the listeners stops these views from keeping the fragment reachable through the
    // anonymous listener classes.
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
