/*
 * Shows and edits the signed-in user's profile: phone, nickname, sex, birthday, native place and
 * avatar. The presenter delivers the profile to showPersonalData, which stores a baseline string
 * in savedData. Each edit runs hasChanges, which writes the inputs into personalData and enables
 * save only while its text differs from that baseline. Save sends the fields through the
 * presenter, and showSubmitStatus then resets the baseline and posts a refresh event. Picking an
 * avatar uploads it at once as a multipart part, apart from the save button.
 */
package com.jalvotec.carbehalfservice.ui.my.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bigkoo.pickerview.TimePickerView;
import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.base.ToolbarActivity;
import com.jalvotec.carbehalfservice.http.RxUtil;
import com.jalvotec.carbehalfservice.model.bean.CertificationBean;
import com.jalvotec.carbehalfservice.model.bean.PersonalDataBean;
import com.jalvotec.carbehalfservice.model.bean.ResultDataBean;
import com.jalvotec.carbehalfservice.model.event.ChangeMobilePhoneEvent;
import com.jalvotec.carbehalfservice.model.event.RefreshEvent;
import com.jalvotec.carbehalfservice.widget.CustomEditText;

import io.reactivex.disposables.Disposable;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppPrefs;
import unnamed.GlideUtils;
import unnamed.ImagePicker;
import unnamed.JsonRequestBuilder;
import unnamed.DateFormatUtils;
import unnamed.DebugLog;
import unnamed.PermissionRequester;
import unnamed.CertificationContract;
import unnamed.PersonalPresenter;
import unnamed.ToastUtils;
import org.greenrobot.eventbus.EventBus;
import com.jakewharton.rxbinding2.widget.RxTextView;

public class PersonalInformationActivity extends ToolbarActivity<PersonalPresenter> implements CertificationContract.CertificationView {

    @BindView(R.id.img_avatar)
    ImageView mImgAvatar;
    @BindView(R.id.txt_phone)
    TextView mTxtPhone;
    @BindView(R.id.edt_nickname)
    CustomEditText mEdtNickname;
    @BindView(R.id.txt_sex)
    TextView mTxtSex;
    @BindView(R.id.txt_birthday)
    TextView mTxtBirthday;
    @BindView(R.id.edt_location)
    CustomEditText mEdtLocation;
    @BindView(R.id.btn_save)
    Button mBtnSave;

    /**
     * Profile from the last load, null until showPersonalData runs. While it is null, hasChanges
     * returns false and submitInfo only shows an error toast.
     */
    private PersonalDataBean personalData;
    /** personalData as last loaded or saved: the inputs are compared against this. */
    private String savedData;

    /**
     * Input values captured by hasChanges and sent by submitInfo. avatarUrl holds the remote image
     * address after a load and the picked local path after an upload.
     */
    private String nickName, sex, birthday, nativePlace, avatarUrl;
    /**
     * Built once in initEventAndData. It is shown with mTxtBirthday, which is the view its chosen
     * date is written into.
     */
    private TimePickerView timePicker;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_personal_information;
    }

    @Override
    protected void initEventAndData() {
        setupDatePicker();
    }

    /**
     * 监听用户输入是否改变
     */
    private void watchInputChanges() {
        // Only the two editable inputs are watched this way; sex and birthday come from pickers,
        // whose callbacks call hasChanges themselves. The disposables are registered with the
        // presenter through addDisposable.
        Disposable disposableNickName = RxTextView.afterTextChangeEvents(mEdtNickname)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(textViewAfterTextChangeEvent -> mBtnSave.setEnabled(hasChanges()));
        mPresenter.addDisposable(disposableNickName);
        Disposable disposablePlace = RxTextView.afterTextChangeEvents(mEdtLocation)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(textViewAfterTextChangeEvent -> mBtnSave.setEnabled(hasChanges()));
        mPresenter.addDisposable(disposablePlace);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbarTitle.setText("个人资料");
        // The profile is delivered through showPersonalData, which sets the baseline that the
        // watchers below compare against.
        mPresenter.fetchPersonalData(AppPrefs.getUserId());
        watchInputChanges();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Runs on the main thread. The phone is read again from AppPrefs and the event's contents are
     * not used, so the event only signals that the number changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdatePhone(ChangeMobilePhoneEvent event) {
        mTxtPhone.setText(AppPrefs.getUserPhone());
    }

    /**
     * Copies the four inputs into the fields and into personalData, and reports whether
     * personalData's toString() differs from savedData. This relies on toString() covering these
     * four fields.
     * submitInfo sends these fields, so they are only set once this has run at least once.
     */
    private boolean hasChanges() {
        boolean isChanged = false;
        if (personalData != null) {
            // Compared with savedData, so undoing an edit turns save off again.
            nickName = mEdtNickname.getText().toString().trim();
            sex = mTxtSex.getText().toString().trim();
            birthday = mTxtBirthday.getText().toString().trim();
            nativePlace = mEdtLocation.getText().toString().trim();

            // Writing the inputs into personalData also means showSubmitStatus can take its new
            // baseline straight from personalData.
            personalData.nick_name = nickName;
            personalData.sex = sex;
            personalData.brithday = birthday;
            personalData.native_place = nativePlace;

            // Example: the loaded nickname is "A" and the user types "AB", so the strings differ
            // and this returns true. Deleting the "B" makes them equal again, and it returns
            // false.
            if (!savedData.equals(personalData.toString())) {
                isChanged = true;
            }
        }
        return isChanged;
    }


    private void setupDatePicker() {
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        // With current year Y, the allowed range runs from January 1 of Y-70 to December 28 of Y.
        // Months are zero-based, so 0 is January and 11 is December, and the picker opens on the
        // current date.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        startDate.set(currentYear - 70, 0, 1);

        Calendar endDate = Calendar.getInstance();
        endDate.set(currentYear, 11, 28);

        timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // v is the view passed to timePicker.show, and the only call passes mTxtBirthday,
                // so the cast holds.
                TextView view = (TextView) v;
                view.setText(DateFormatUtils.formatDate(date));
                mBtnSave.setEnabled(hasChanges());
            }
        })
                // only year, month and day are shown
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build();
    }

    @Override
    public void showError(String msg) {
        // Logs and toasts the message, then closes the progress dialog that showDialog opened for
        // the request.
        DebugLog.log(msg);
        ToastUtils.showErrorToast(msg);
        hideDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 23: request code used when opening the image picker
        if (requestCode == 23 && resultCode == RESULT_OK) {
            // Only the first returned path is used. The part goes to the presenter at once, and
            // avatarUrl keeps the local path so showSubmitStatus can display it.
            avatarUrl = ImagePicker.getResultPaths(data).get(0);
            MultipartBody.Part part = JsonRequestBuilder.build("head_img", avatarUrl);
            mPresenter.editPersonalWithPart(AppPrefs.getUserId(), part);
            showDialog();
        }
    }

    /**
     * Convenience launcher, so callers need not build the Intent themselves.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, PersonalInformationActivity.class);
        context.startActivity(starter);
    }

    @OnClick({R.id.lyt_avatar, R.id.lyt_phone, R.id.lyt_sex, R.id.lyt_birthday, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lyt_avatar:
                new AlertView("更改头像", null, "取消", null, new String[]{"从相册中选择"},
                        this, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Position 0 is the only item, the album entry; cancel (-1) does nothing.
                        // A refused permission shows the denial toast.
                        if (position == 0) {
                            PermissionRequester rxPermissions = new PermissionRequester(PersonalInformationActivity.this);
                            // Storage and camera permissions are requested together, and a single
                            // Boolean result decides the outcome.
                            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .subscribe(o1 -> onPermissionResult((Boolean) o1), throwable -> {
                                    });
                        }
                    }

                    private void onPermissionResult(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // Request code 23 must match the check in onActivityResult, or the
                            // picked image is ignored.
                            ImagePicker.openPicker(PersonalInformationActivity.this, 1, 23);
                        } else {
                            ToastUtils.showToast(getString(R.string.permission_request_denied));
                        }
                    }

                }).show();
                break;

            case R.id.lyt_phone:
                ChangeMobilePhoneActivity.start(this);
                break;

            case R.id.lyt_sex:
                // The array index equals the sheet position, so strings[position] is the chosen
                // label. The check position >= 0 skips the cancel button.
                String[] strings = new String[]{"男", "女", "保密"};
                new AlertView(null, null, "取消", null, strings,
                        this, AlertView.Style.ActionSheet, new OnItemClickListener() {

                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position >= 0) {
                            mTxtSex.setText(strings[position]);
                            mBtnSave.setEnabled(hasChanges());
                        }
                    }
                }).show();
                break;

            case R.id.lyt_birthday:
                timePicker.show(mTxtBirthday);
                break;

            case R.id.btn_save:
                submitInfo();
                break;
        }
    }

    private void submitInfo() {
        if (personalData == null) {
            ToastUtils.showErrorToast("没有你的信息");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", AppPrefs.getUserId());
        // The phone comes from the displayed text, which onEventUpdatePhone keeps in step with
        // AppPrefs. The keys must match the server's field names exactly as spelled here.
        params.put("moblie_no", mTxtPhone.getText().toString().trim());
        params.put("nick_name", nickName);
        params.put("sex", sex);
        params.put("brithday", birthday);
        params.put("native_place", nativePlace);
        showDialog();
        mPresenter.editPersonalByMap(params);
    }

    @Override
    public void showPersonalData(PersonalDataBean bean) {
        this.personalData = bean;
        // The stored head_img path is appended as a query value to a fixed image endpoint. Glide
        // shows ic_avatar while loading and on error.
        avatarUrl = "http://www.server.example/hq/anon/viewImgAction.do?reqCode=viewImg&path=" + bean.head_img;
        GlideUtils.loadWithTransform(this, avatarUrl, R.mipmap.ic_avatar, R.mipmap.ic_avatar, mImgAvatar);
        // Missing values become "" so that the trimmed empty inputs that hasChanges writes back
        // give the same toString as the baseline. Without this, an untouched empty field could
        // count as a change.
        if (TextUtils.isEmpty(bean.nick_name)) {
            bean.nick_name = "";
        }
        if (TextUtils.isEmpty(bean.sex)) {
            bean.sex = "";
        }
        if (TextUtils.isEmpty(bean.brithday)) {
            bean.brithday = "";
        }
        if (TextUtils.isEmpty(bean.native_place)) {
            bean.native_place = "";
        }
        // The baseline is taken after normalising and before the inputs are filled. Each setText
        // below fires the text watchers, and hasChanges compares against this baseline, so
        // unchanged values leave save disabled.
        savedData = bean.toString();
        mTxtPhone.setText(TextUtils.isEmpty(bean.moblie_no) ? "" : bean.moblie_no);
        mEdtNickname.setText(bean.nick_name);
        mTxtSex.setText(bean.sex);
        mTxtBirthday.setText(bean.brithday);
        mEdtLocation.setText(bean.native_place);
    }

    @Override
    public void showCertification(CertificationBean bean) {
        // do nothing
    }

    @Override
    public void showCertificationResult(ResultDataBean bean) {
        // do nothing
    }

    @Override
    public void showSubmitStatus(boolean isSuccess, String msg) {
        hideDialog();
        DebugLog.log(msg);
        ToastUtils.showSuccessToast("保存成功");
        GlideUtils.loadWithPlaceholder(this, avatarUrl, R.mipmap.ic_avatar, R.mipmap.ic_avatar, mImgAvatar);
        mBtnSave.setEnabled(false);
        // personalData already holds the submitted inputs from hasChanges, so this makes them the
        // new baseline. Save stays disabled until another edit.
        savedData = personalData.toString();
        // Posts a RefreshEvent tagged REFRESH_MyFragment for whichever subscriber reloads that
        // screen.
        EventBus.getDefault().post(new RefreshEvent(RefreshEvent.REFRESH_MyFragment));
    }

    @Override
    public void showStringResult(ResultDataBean<String> bean) {
        // do nothing
    }

}
