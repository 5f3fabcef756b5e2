/*
 * Lets the owner enter a real name and ID card number, pick up to four identity photos and send
 * them for review, or shows an existing record read-only. A sticky CertificationEvent supplies the
 * current record to onEvent. onEvent fills the fields and, unless the state is rejected or
 * unverified, loads the stored photos and locks the form. Text-change streams keep realName and
 * idCardNo current and drive updateSaveButton, while each photo slot runs through openImagePicker,
 * a camera permission request, a Matisse picker and onActivityResult, which stores a multipart
 * part via putPhotoPart. Save checks the ID number and ID photo, then hands params and photoParts
 * to the presenter, whose reply arrives in showResultList or showError.
 */
package com.jalvotec.carbehalfservice.ui.my.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.base.ToolbarActivity;
import com.jalvotec.carbehalfservice.http.RxUtil;
import com.jalvotec.carbehalfservice.model.bean.CertificationBean;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;
import com.jalvotec.carbehalfservice.model.event.CertificationEvent;
import com.jalvotec.carbehalfservice.model.event.RefreshEvent;
import com.jalvotec.carbehalfservice.widget.CustomEditText;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import unnamed.AppPrefs;
import unnamed.DebugLog;
import unnamed.GifSizeFilter;
import unnamed.GlideUtils;
import unnamed.IdentityVerifyPresenter;
import unnamed.JsonRequestBuilder;
import unnamed.PermissionRequester;
import unnamed.PermissionResult;
import unnamed.RegexUtils;
import unnamed.ResultListContract;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.jakewharton.rxbinding2.widget.RxTextView;
import unnamed.ToastUtils;

/**
 * -业主认证界面
 */
public class CertificationOwnerActivity extends ToolbarActivity<IdentityVerifyPresenter> implements ResultListContract
  .ResultListView {


   /**
    * Filled in by CertificationOwnerActivity_ViewBinding; the four img_ views preview the photo
    * slots, while their lyt_ containers receive the clicks that open the picker.
    */
   @BindView(R.id.edt_name)      CustomEditText mEdtName;
   @BindView(R.id.edt_id_card)   CustomEditText mEdtIdCard;
   @BindView(R.id.btn_save)      Button         mBtnSave;
   @BindView(R.id.img_id_number) ImageView      mImgIdNumber;
   @BindView(R.id.img_driving_licence) ImageView  mImgDrivingLicence;
   @BindView(R.id.img_driving_license) ImageView  mImgDrivingLicense;
   @BindView(R.id.img_person_photo) ImageView     mImgPersonPhoto;
   /**
    * Shows the record's state_name; for the rejected state the remarks are appended as the reason.
    */
   @BindView(R.id.txt_certification)  TextView    mTxtCertification;



    /**
     * Trimmed contents of the two edit fields, refreshed on every text change; updateSaveButton
     * treats empty or null as missing.
     */
    private String   realName;
    private String   idCardNo;
    /**
     * Parts are appended in the order the photos are picked; a slot picked again replaces its
     * earlier part (see putPhotoPart). The whole list goes up as a single multipart request.
     */
    private List<MultipartBody.Part> photoParts = new ArrayList<>();
    /** The part now held for each field name. */
    private HashMap<String, MultipartBody.Part> partsByName = new HashMap<>();
    /**
     * Set only when an ID card photo comes back (request 25); Save refuses to send while it is
     * null, which makes this the one photo the client insists on.
     */
    private MultipartBody.Part       idCardPhotoPart;
    /**
     * The record from the sticky CertificationEvent; onEvent and updateSaveButton both read its
     * state_name.
     */
    private CertificationBean        certificationBean;
    /**
     * Form fields for the request; each Save writes the same three keys (user id, real_name,
     * id_card_no) into this one map, overwriting the previous values.
     */
    HashMap<String, Object> params = new HashMap<>();

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_certification_owner;
    }

    /**
     * Subscribes to after-text-change events of both edit fields on the schedulers
     * RxUtil.rxSchedulerHelper applies, and hands each subscription to the presenter through
     * addDisposable.
     */
    @Override
    protected void initEventAndData() {
      Disposable disposableName = RxTextView.afterTextChangeEvents(mEdtName)
              .compose(RxUtil.<TextViewAfterTextChangeEvent>rxSchedulerHelper())
              .subscribe(new Consumer<TextViewAfterTextChangeEvent>() {
                  @Override
                  public void accept(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) throws Exception {
                      // Read back from the view and trimmed, so a field holding only spaces counts
                      // as empty.
                      realName = mEdtName.getText().toString().trim();
                      updateSaveButton();
                  }
              });
      mPresenter.addDisposable(disposableName);


      Disposable disposableIdNumber = RxTextView.afterTextChangeEvents(mEdtIdCard)
              .compose(RxUtil.<TextViewAfterTextChangeEvent>rxSchedulerHelper())
              .subscribe(new Consumer<TextViewAfterTextChangeEvent>() {
                  @Override
                  public void accept(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) throws Exception {
                      idCardNo = mEdtIdCard.getText().toString().trim();
                      updateSaveButton();
                  }
              });
      mPresenter.addDisposable(disposableIdNumber);
  }

    /**
     * The record to show comes as a sticky CertificationEvent, posted before this is called.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CertificationOwnerActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbarTitle.setText(R.string.my_certification);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Sticky, so a CertificationEvent posted before this activity registers is still delivered;
     * the MAIN thread mode is needed because the method writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(CertificationEvent event) {
        certificationBean = event.mCertificationBean;

        // Null or empty name and number become "", so setText and the later text-change reads get
        // a string.
        if(TextUtils.isEmpty(certificationBean.real_name)){
            certificationBean.real_name="";
        }
        if(TextUtils.isEmpty(certificationBean.id_card_no)){
            certificationBean.id_card_no="";
        }

        // Setting the text fires the text-change subscribers, which copy the values into realName
        // and idCardNo and run updateSaveButton again.
        mEdtName.setText(certificationBean.real_name);
        mEdtIdCard.setText(certificationBean.id_card_no);

    // The rejected state also shows its reason: state "审核未通过" with remarks R is displayed as
    // "审核未通过原因:R".
    if(certificationBean.state_name.equals("审核未通过")){
        mTxtCertification.setText(certificationBean.state_name+"原因:"+certificationBean.remarks);
    }else {
    mTxtCertification.setText(certificationBean.state_name);
    }

  // For any state other than rejected ("审核未通过") or unverified ("未实名认证"), each stored photo path is
  // appended to the image-view URL prefix and loaded into its preview, and the form is locked.
  if (!certificationBean.state_name.equals("审核未通过")&&!certificationBean.state_name.equals("未实名认证")) {
    GlideUtils.loadObject(this, "http://images.example/hq/anon/viewImgAction.do?reqCode=viewImg&path="+certificationBean.id_card_photo,mImgIdNumber);
    GlideUtils.loadObject(this, "http://images.example/hq/anon/viewImgAction.do?reqCode=viewImg&path="+certificationBean.driver_license_photo,mImgDrivingLicence);
    GlideUtils.loadObject(this, "http://images.example/hq/anon/viewImgAction.do?reqCode=viewImg&path="+certificationBean.driver_img,mImgDrivingLicense);
    GlideUtils.loadObject(this, "http://images.example/hq/anon/viewImgAction.do?reqCode=viewImg&path="+certificationBean.self_photo,mImgPersonPhoto);

    // Replacing the listeners set by the view binding with null stops the slots from opening the
    // picker; the name fields also become unfocusable.
    findViewById(R.id.lyt_id_number).setOnClickListener(null);
    findViewById(R.id.lyt_driving_licence).setOnClickListener(null);
    findViewById(R.id.lyt_driving_license).setOnClickListener(null);
    findViewById(R.id.lyt_person_photo).setOnClickListener(null);
    mEdtName.setFocusable(false);
    mEdtIdCard.setFocusable(false);
    }
    }

    /**
     * Enables Save only when both fields are non-empty and the state is neither awaiting review
     * ("等待审核") nor approved ("审核通过"); a rejected record with both fields filled, for example,
     * enables it.
     */
    private void updateSaveButton() {
        if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(idCardNo)) {
            mBtnSave.setEnabled(false);
        } else {
            if(certificationBean.state_name.equals("等待审核")||certificationBean.state_name.equals("审核通过")){
                mBtnSave.setEnabled(false);
            }else {
            mBtnSave.setEnabled(true);
            }
        }
    }

    @Override
    public void showError(String msg) {
        hideDialog();
        ToastUtils.show(msg);
    }
    @Override
    public void showResultList(ResultListBean bean) {
        hideDialog();
        ToastUtils.show(bean.msg);
        if (bean.statusCode == 200) {
            mBtnSave.setText("审核中");
            mBtnSave.setEnabled(false);
            findViewById(R.id.lyt_id_number).setOnClickListener(null);
            findViewById(R.id.lyt_driving_licence).setOnClickListener(null);
            findViewById(R.id.lyt_driving_license).setOnClickListener(null);
            findViewById(R.id.lyt_person_photo).setOnClickListener(null);
            mEdtName.setFocusable(false);
            mEdtIdCard.setFocusable(false);
            EventBus.getDefault().post(new RefreshEvent(RefreshEvent.REFRESH_MyFragment));
        }
    }

    /**
     * One handler for Save and the four photo slots. The slots map to picker types as follows: ID
     * card 3, driving licence 1, driving license 2, person photo 4.
     */
    @OnClick({R.id.lyt_id_number, R.id.btn_save, R.id.lyt_driving_licence, R.id.lyt_driving_license,R.id.lyt_person_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lyt_id_number:
                openImagePicker(3);
                break;
            case R.id.btn_save:

                try {
                    // validateIdCard returns "有效" for a valid number and otherwise a message,
                    // which is shown as a warning before returning without sending.
                    String res = RegexUtils.validateIdCard(idCardNo);
                    if (!res.equals("有效")) {
                        ToastUtils.showWarning(res);
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Only the ID card photo is checked here, so the other three slots may be missing
                // from photoParts.
                if (idCardPhotoPart == null) {
                    ToastUtils.showWarning("请上传身份证照片");
                    return;
                }

                params.put("id", AppPrefs.getUserId());
                params.put("real_name", realName);
                params.put("id_card_no", idCardNo);
                // photoParts holds one part per picked slot, in pick order, so the request carries
                // from one to four photos.
                mPresenter.verifyIdentity(params, photoParts);
                // Hidden again in showResultList or showError.
                showDialog();

                break;
            case R.id.lyt_driving_licence:
                openImagePicker(1);

                break;
            case R.id.lyt_driving_license:
                openImagePicker(2);

                break;
            case R.id.lyt_person_photo:
                openImagePicker(4);

                break;
            default:
                break;
        }
    }

    /**
     * Matches the codes openImagePicker passes to forResult: 25 ID card, 23 driving licence, 24
     * driving license, 26 person photo. Each branch takes the first picked path, since the picker
     * allows one item, stores it under its field name and previews the local file. A cancelled
     * pick leaves the slot unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 25 && resultCode == RESULT_OK) {
            // Only this slot's part is also kept in idCardPhotoPart, the value Save checks.
            idCardPhotoPart = putPhotoPart("id_card_photo", Matisse.obtainPathResult(data).get(0));
            GlideUtils.loadObject(this, Matisse.obtainPathResult(data).get(0), mImgIdNumber);
        }

        if (requestCode == 23 && resultCode == RESULT_OK) {
            putPhotoPart("driver_license_photo", Matisse.obtainPathResult(data).get(0));
            GlideUtils.loadObject(this, Matisse.obtainPathResult(data).get(0), mImgDrivingLicence);
        }
        if (requestCode == 24 && resultCode == RESULT_OK) {
            putPhotoPart("driver_img", Matisse.obtainPathResult(data).get(0));
            GlideUtils.loadObject(this, Matisse.obtainPathResult(data).get(0), mImgDrivingLicense);
        }

      if (requestCode == 26 && resultCode == RESULT_OK) {
        putPhotoPart("self_photo", Matisse.obtainPathResult(data).get(0));
        GlideUtils.loadObject(this, Matisse.obtainPathResult(data).get(0), mImgPersonPhoto);
      }
  }

    /** Adds the photo as the part named name, in place of the one picked for it before. */
    private MultipartBody.Part putPhotoPart(String name, String path) {
        MultipartBody.Part part = JsonRequestBuilder.build(name, path);
        // Map.put returns the part this name held before, or null, and removing null from a list
        // without null entries removes nothing. Picking the ID card twice, for example, first
        // gives [A], then removes A and gives [A2].
        photoParts.remove(partsByName.put(name, part));
        photoParts.add(part);
        return part;
    }

    /**
     * Asks for the camera permission first, since the picker also offers capture, and opens the
     * picker only once it is granted. A denial is only logged. The four cases differ only in the
     * forResult code, which tells onActivityResult the slot: type 1 gives 23, 2 gives 24, 3 gives
     * 25, 4 gives 26.
     */
    private void  openImagePicker(final int type){
        PermissionRequester rxPermission = new PermissionRequester(this);
        rxPermission
                .requestAll(Manifest.permission.CAMERA)
                .subscribe(new Consumer<PermissionResult>() {
                    @Override
                    public void accept(PermissionResult permission) throws Exception {
                        if (permission.granted) {
                            // `permission.name` is granted !
                            DebugLog.info(permission.name + " is granted.");
                            switch (type){
                                case 1:
                                    // One item at most; captured photos are written through the
                                    // app's FileProvider authority, and the GifSizeFilter gets
                                    // 320, 320 and 5 * 1024 * 1024 = 5,242,880.
                                    Matisse.from(CertificationOwnerActivity.this)
                                            .choose(MimeType.ofAll(), false)
                                            .countable(true)
                                            .capture(true)
                                            .captureStrategy(
                                                    new  CaptureStrategy(true,"com.jalvotec.carbehalfservice.fileprovider"))
                                            .maxSelectable(1)
                                            .addFilter(new GifSizeFilter(320,320, 5 * 1024 * 1024))
                                            .gridExpectedSize(getResources()
                                                    .getDimensionPixelSize(R.dimen.grid_expected_size))
                                            .spanCount(1)
                                            .thumbnailScale(0.85f)
                                            .imageEngine(new GlideEngine())
                                            .forResult(23);
                                    break;
                                case 2:
                                    Matisse.from(CertificationOwnerActivity.this)
                                            .choose(MimeType.ofAll(), false)
                                            .countable(true)
                                            .capture(true)
                                            .captureStrategy(
                                                    new  CaptureStrategy(true,"com.jalvotec.carbehalfservice.fileprovider"))
                                            .maxSelectable(1)
                                            .addFilter(new GifSizeFilter(320,320, 5 * 1024 * 1024))
                                            .gridExpectedSize(getResources()
                                                    .getDimensionPixelSize(R.dimen.grid_expected_size))
                                            .spanCount(1)
                                            .thumbnailScale(0.85f)
                                            .imageEngine(new GlideEngine())
                                            .forResult(24);
                                    break;
                                case 3:
                                    Matisse.from(CertificationOwnerActivity.this)
                                            .choose(MimeType.ofAll(), false)
                                            .countable(true)
                                            .capture(true)
                                            .captureStrategy(
                                                    new  CaptureStrategy(true,"com.jalvotec.carbehalfservice.fileprovider"))
                                            .maxSelectable(1)
                                            .addFilter(new GifSizeFilter(320,320, 5 * 1024 * 1024))
                                            .gridExpectedSize(getResources()
                                                    .getDimensionPixelSize(R.dimen.grid_expected_size))
                                            .spanCount(1)
                                            .thumbnailScale(0.85f)
                                            .imageEngine(new GlideEngine())
                                            .forResult(25);
                                    break;
                                case 4:
                                    Matisse.from(CertificationOwnerActivity.this)
                                            .choose(MimeType.ofAll(), false)
                                            .countable(true)
                                            .capture(true)
                                            .captureStrategy(
                                                    new  CaptureStrategy(true,"com.jalvotec.carbehalfservice.fileprovider"))
                                            .maxSelectable(1)
                                            .addFilter(new GifSizeFilter(320,320, 5 * 1024 * 1024))
                                            .gridExpectedSize(getResources()
                                                    .getDimensionPixelSize(R.dimen.grid_expected_size))
                                            .spanCount(1)
                                            .thumbnailScale(0.85f)
                                            .imageEngine(new GlideEngine())
                                            .forResult(26);
                                    break;
                                default:
                                    break;
                            }
                        } else if (permission.shouldShowRationale) {
                            // Denied permission without ask never again
                            DebugLog.info(permission.name + " is denied. More info should be provided.");
                        }

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the sticky event so a later opening shows no stale record unless a new event is
        // posted first.
        EventBus.getDefault().removeStickyEvent(CertificationEvent.class);
    }
}
