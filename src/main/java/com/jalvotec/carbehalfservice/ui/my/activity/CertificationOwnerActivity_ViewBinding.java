/*
 * Binds CertificationOwnerActivity's views and click handling. The constructor looks up each
 * required view in source, casts it into the activity's fields, and gives Save and the four photo
 * containers click listeners that forward to onViewClicked. Those five views are kept here so
 * unbind can detach their listeners. unbind also nulls every bound field and may run only once.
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

public class CertificationOwnerActivity_ViewBinding implements Unbinder {
  private CertificationOwnerActivity target;

  /**
   * Held only so unbind can clear the click listeners set on these views.
   */
  private View btnSaveView;

  private View drivingLicenceView;

  private View drivingLicenseView;

  private View idNumberView;

  private View personPhotoView;

  @UiThread
  public CertificationOwnerActivity_ViewBinding(final CertificationOwnerActivity target,
      View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws IllegalStateException naming the field when the
    // id is absent or the view has another type, so a layout change fails here at binding time.
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", CustomEditText.class);
    target.mEdtIdCard = Utils.findRequiredViewAsType(source, R.id.edt_id_card, "field 'mEdtIdCard'", CustomEditText.class);
    // btn_save is both a field and a click target, so it is looked up once, cast into mBtnSave and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    btnSaveView = view;
    // Clicks pass through DebouncedClickListener, whose onDebouncedClick hands the view to
    // onViewClicked, where the view's id picks the action.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImgIdNumber = Utils.findRequiredViewAsType(source, R.id.img_id_number, "field 'mImgIdNumber'", ImageView.class);
    target.mImgDrivingLicence = Utils.findRequiredViewAsType(source, R.id.img_driving_licence, "field 'mImgDrivingLicence'", ImageView.class);
    target.mImgDrivingLicense = Utils.findRequiredViewAsType(source, R.id.img_driving_license, "field 'mImgDrivingLicense'", ImageView.class);
    target.mImgPersonPhoto = Utils.findRequiredViewAsType(source, R.id.img_person_photo, "field 'mImgPersonPhoto'", ImageView.class);
    target.mTxtCertification = Utils.findRequiredViewAsType(source, R.id.txt_certification, "field 'mTxtCertification'", TextView.class);
    // The lyt_ containers are click targets only. onEvent and showResultList later set their
    // listeners to null to lock the slots.
    view = Utils.findRequiredView(source, R.id.lyt_driving_licence, "method 'onViewClicked'");
    drivingLicenceView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_driving_license, "method 'onViewClicked'");
    drivingLicenseView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_id_number, "method 'onViewClicked'");
    idNumberView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_person_photo, "method 'onViewClicked'");
    personPhotoView = view;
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
    CertificationOwnerActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtName = null;
    target.mEdtIdCard = null;
    target.mBtnSave = null;
    target.mImgIdNumber = null;
    target.mImgDrivingLicence = null;
    target.mImgDrivingLicense = null;
    target.mImgPersonPhoto = null;
    target.mTxtCertification = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    drivingLicenceView.setOnClickListener(null);
    drivingLicenceView = null;
    drivingLicenseView.setOnClickListener(null);
    drivingLicenseView = null;
    idNumberView.setOnClickListener(null);
    idNumberView = null;
    personPhotoView.setOnClickListener(null);
    personPhotoView = null;
  }
}
