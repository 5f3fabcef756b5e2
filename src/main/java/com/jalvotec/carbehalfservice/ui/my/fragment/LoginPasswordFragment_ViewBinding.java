/*
 * Connects LoginPasswordFragment to its inflated layout. The constructor finds each required view
 * by id, casts it and stores it in the fragment's fields, then routes the four clickable views
 * through DebouncedClickListener to onViewClicked. unbind reverses all of this and may run only
 * once.
 */
package com.jalvotec.carbehalfservice.ui.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.widget.CustomEditText;

import unnamed.DebouncedClickListener;
import butterknife.internal.Utils;

public class LoginPasswordFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that as the already-cleared marker.
   */
  private LoginPasswordFragment target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View viewImgQq;

  private View viewImgWechat;

  private View viewImgWeibo;

  private View viewTxtPrivacy;

  @UiThread
  public LoginPasswordFragment_ViewBinding(final LoginPasswordFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type; the
    // description string names the field in that error.
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", CustomEditText.class);
    target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'mEdtPassword'", CustomEditText.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.img_qq, "method 'onViewClicked'");
    viewImgQq = view;
    // Clicks pass through DebouncedClickListener before reaching onViewClicked. This is separate
    // from the one-second throttle the fragment puts on the login button.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_wechat, "method 'onViewClicked'");
    viewImgWechat = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_weibo, "method 'onViewClicked'");
    viewImgWeibo = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_privacy, "method 'onViewClicked'");
    viewTxtPrivacy = view;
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
    LoginPasswordFragment target = this.target;
    // A second call throws here instead of repeating the work; target is cleared first so the
    // check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtPhone = null;
    target.mEdtPassword = null;
    target.mBtnLogin = null;
    target.checkBox = null;

    // Removing the listeners drops the anonymous classes that reference the fragment, in addition
    // to nulling the field references above.
    viewImgQq.setOnClickListener(null);
    viewImgQq = null;
    viewImgWechat.setOnClickListener(null);
    viewImgWechat = null;
    viewImgWeibo.setOnClickListener(null);
    viewImgWeibo = null;
    viewTxtPrivacy.setOnClickListener(null);
    viewTxtPrivacy = null;
  }
}
