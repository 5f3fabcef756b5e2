/*
 * Connects PersonalInformationActivity's layout to its fields and click handler. The constructor
 * looks up each required view by id and casts it into the activity's field. It gives the save
 * button and the four row layouts a DebouncedClickListener that passes the clicked view to
 * onViewClicked. Views that got listeners are kept in fields so unbind can detach them. unbind
 * clears the activity's view fields and listeners and may run only once; a second call throws
 * IllegalStateException.
 */
package com.jalvotec.carbehalfservice.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.widget.CustomEditText;

import unnamed.DebouncedClickListener;
import butterknife.internal.Utils;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private PersonalInformationActivity boundActivity;
  private View saveButtonView;
  private View avatarLayoutView;
  private View phoneLayoutView;
  private View sexLayoutView;
  private View birthdayLayoutView;

  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target, View source) {
    boundActivity = target;
    target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'mImgAvatar'", ImageView.class);
    target.mTxtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'mTxtPhone'", TextView.class);
    target.mEdtNickname = Utils.findRequiredViewAsType(source, R.id.edt_nickname, "field 'mEdtNickname'", CustomEditText.class);
    target.mTxtSex = Utils.findRequiredViewAsType(source, R.id.txt_sex, "field 'mTxtSex'", TextView.class);
    target.mTxtBirthday = Utils.findRequiredViewAsType(source, R.id.txt_birthday, "field 'mTxtBirthday'", TextView.class);
    target.mEdtLocation = Utils.findRequiredViewAsType(source, R.id.edt_location, "field 'mEdtLocation'", CustomEditText.class);
    View view;
    // The save button is both a field and a click target, so it is looked up once and then cast
    // separately into mBtnSave.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    saveButtonView = view;
    // The view itself is passed on because onViewClicked switches on its id.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The row layouts only take clicks, so no activity field holds them; only this binding keeps a
    // reference for unbind.
    view = Utils.findRequiredView(source, R.id.lyt_avatar, "method 'onViewClicked'");
    avatarLayoutView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_phone, "method 'onViewClicked'");
    phoneLayoutView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_sex, "method 'onViewClicked'");
    sexLayoutView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_birthday, "method 'onViewClicked'");
    birthdayLayoutView = view;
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
    PersonalInformationActivity target = boundActivity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    boundActivity = null;

    target.mImgAvatar = null;
    target.mTxtPhone = null;
    target.mEdtNickname = null;
    target.mTxtSex = null;
    target.mTxtBirthday = null;
    target.mEdtLocation = null;
    target.mBtnSave = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    avatarLayoutView.setOnClickListener(null);
    avatarLayoutView = null;
    phoneLayoutView.setOnClickListener(null);
    phoneLayoutView = null;
    sexLayoutView.setOnClickListener(null);
    sexLayoutView = null;
    birthdayLayoutView.setOnClickListener(null);
    birthdayLayoutView = null;
  }
}
