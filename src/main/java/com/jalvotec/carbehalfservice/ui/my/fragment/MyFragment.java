/*
 * Shows the signed-in user's profile and real-name status, sends taps on its menu rows to other
 * screens, and runs a one-key order form. requestData asks the injected presenter for profile and
 * certification data. The answers come back through the CertificationView callbacks, which fill
 * the bound views and keep certification and phone for later taps. EventBus events reload that
 * data or refresh the phone. The order form is an AKeyOrderDialog whose type row opens a popup of
 * filtered modules, and submitOrder sends the chosen module id, name and phone as JSON.
 */
package com.jalvotec.carbehalfservice.ui.my.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravinex.push.PushManagerTool;
import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.app.App;
import com.jalvotec.carbehalfservice.base.BaseFragment;
import com.jalvotec.carbehalfservice.base.CommonViewHolder;
import com.jalvotec.carbehalfservice.model.bean.CertificationBean;
import com.jalvotec.carbehalfservice.model.bean.ModuleBean;
import com.jalvotec.carbehalfservice.model.bean.PersonalDataBean;
import com.jalvotec.carbehalfservice.model.bean.ResultDataBean;
import com.jalvotec.carbehalfservice.model.event.CertificationEvent;
import com.jalvotec.carbehalfservice.model.event.ChangeMobilePhoneEvent;
import com.jalvotec.carbehalfservice.model.event.FinishEvent;
import com.jalvotec.carbehalfservice.model.event.RefreshEvent;
import com.jalvotec.carbehalfservice.ui.my.activity.AdviceFeedbackActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.CertificationOwnerActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.LoginActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.MakeMoneyActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.MyMakeMoneyActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.MyTeamActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.MyWorkActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.NotificationActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.PersonalInformationActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.RankingActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.SettingPasswordActivity;
import com.jalvotec.carbehalfservice.view.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AKeyOrderDialog;
import unnamed.GlideUtils;
import unnamed.AppPrefs;
import unnamed.JsonRequestBuilder;
import unnamed.DebugLog;
import unnamed.ToastUtils;
import unnamed.PersonalPresenter;
import unnamed.CertificationContract;

public class MyFragment extends BaseFragment<PersonalPresenter> implements
        CertificationContract.CertificationView {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_right)
    TextView mToolbarRight;
    @BindView(R.id.img_avatar)
    ImageView mImgAvatar;
    @BindView(R.id.txt_nickname)
    TextView mTxtNickname;
    @BindView(R.id.txt_phone)
    TextView mTxtPhone;
    @BindView(R.id.txt_certification_status)
    TextView mTxtCertificationStatus;
    @BindView(R.id.txt_order_status_name)
    TextView mTxtOrderStatusName;
    /**
     * Last record passed to showCertification. It is null until then, so taps on the status label
     * before the first answer do nothing.
     */
    private CertificationBean certification;
    /**
     * Mobile number taken from the profile, or from prefs after a phone change, and appended to
     * the certification page URL. Before either source fills it, string concatenation puts the
     * text null in that URL.
     */
    private String phone;


    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mToolbarTitle.setText(R.string.user_center);
        mToolbarRight.setText(R.string.edit_data);
        mToolbarRight.setTextColor(Color.WHITE);
        mToolbarRight.setVisibility(View.VISIBLE);
        // The real-name status opens the owner certification form with the record it shows.
        mTxtCertificationStatus.setOnClickListener(v -> {
            if (certification != null) {
                // Posted sticky so the certification activity started on the next line can still
                // receive the record after it is created.
                EventBus.getDefault().postSticky(new CertificationEvent(certification));
                CertificationOwnerActivity.start(getActivity());
            }
        });
        // The requests go out first; their answers fill the header views whenever they arrive,
        // independent of the popup setup below.
        requestData();

        // The module list has to be filtered before initOrderTypePopup runs, because that method
        // hands orderTypeModules to the adapter.
        allModules = App.getAppComponent().realmHelper().queryModules();
        // Modules that can be picked as the service type of a one-key order
        for (ModuleBean bean : allModules) {
            // Example: a module with module_type 1 and default_module_id 3 is kept. One with
            // module_type 2, or with default_module_id 14, 15 or 16, is left out.
            if (bean.module_type != 2 && bean.default_module_id != 15 && bean.default_module_id != 14 && bean.default_module_id != 16) {
                orderTypeModules.add(bean);
            }
        }
        initOrderTypePopup();
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }


    private void requestData() {
        // Both calls use the stored user id. Their answers arrive separately through
        // showPersonalData and showCertification, and nothing here depends on which comes first.
        mPresenter.fetchPersonalData(AppPrefs.getUserId());
        mPresenter.queryCertificationStatus(AppPrefs.getUserId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent refreshEvent) {
        int[] mEvents = refreshEvent.mEvents;
        // Only REFRESH_MyFragment triggers a reload. An array that holds it twice reloads twice.
        for (int mEvent : mEvents) {
            if (mEvent == RefreshEvent.REFRESH_MyFragment) {
                requestData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdatePhone(ChangeMobilePhoneEvent obj) {
        // The label and the phone field are updated from prefs rather than from the event.
        mTxtPhone.setText(AppPrefs.getUserPhone());
        phone = AppPrefs.getUserPhone();
    }

    @Override
    public void showPersonalData(PersonalDataBean data) {
        // head_img is appended as-is to the fixed image URL's path value, and the same avatar
        // drawable is given for both fallback arguments.
        GlideUtils.loadWithTransform(getActivity(), "http://www.service-portal.example/hq/anon/viewImgAction.do?reqCode=viewImg&path=" + data.head_img, R.mipmap.ic_avatar, R.mipmap.ic_avatar, mImgAvatar);
        mTxtNickname.setText(data.nick_name);
        mTxtPhone.setText(data.moblie_no);
        mTxtOrderStatusName.setText(data.level_name);
        // Kept so the certification page link uses the number the profile returned.
        phone = data.moblie_no;
    }

    @Override
    public void showSubmitStatus(boolean success, String msg) {
        // Only logged; nothing on screen changes.
        DebugLog.log(msg);
    }

    @Override
    public void showCertification(CertificationBean certificationBean) {
        // Stored before the text checks, so a tap on the label works even when state_name matches
        // none of the four values. In that case the label keeps its old text and color.
        certification = certificationBean;
        // Each branch maps one server state name to a label and a color. Not certified and
        // rejected are red, pending review uses certification_success, and approved uses
        // color03green.
        if (certificationBean.state_name.equals("未实名认证")) {
            mTxtCertificationStatus.setText(certificationBean.state_name);
            mTxtCertificationStatus.setTextColor(getResources().getColor(R.color.colorRed));

        } else if (certificationBean.state_name.equals("等待审核")) {
            mTxtCertificationStatus.setText("实名认证中");
            mTxtCertificationStatus.setTextColor(getResources().getColor(R.color.certification_success));

        } else if (certificationBean.state_name.equals("审核通过")) {
            mTxtCertificationStatus.setText("已实名认证");
            mTxtCertificationStatus.setTextColor(getResources().getColor(R.color.color03green));

        } else if (certificationBean.state_name.equals("审核未通过")) {
            mTxtCertificationStatus.setText("实名认证失败");
            mTxtCertificationStatus.setTextColor(getResources().getColor(R.color.colorRed));

        }

    }

    @Override
    public void showCertificationResult(ResultDataBean resultData) {
        // Closes the waiting dialog that submitOrder opens, then shows a success toast or the
        // server's message.
        hideDialog();
        if (resultData.success) {
            ToastUtils.showSuccess("下单成功");
        } else {
            ToastUtils.show(resultData.msg);
        }
    }

    @Override
    public void showStringResult(ResultDataBean<String> resultData) {
        if (resultData.success) {
            // Only a successful result's data is stored as the verification code; a failed result
            // is ignored without any message.
            AppPrefs.setVerificationCode(resultData.data);
        }
    }

    @Override
    public void showError(String msg) {
        // Also closes any waiting dialog, so an error during an order request does not leave it on
        // screen.
        hideDialog();
        DebugLog.log(msg);
        ToastUtils.showError(msg);
    }


    @OnClick({R.id.toolbar_right, R.id.lyt_make_money, R.id.lyt_certification, R.id.lyt_my_work, R.id
            .lyt_how_make_money, R.id.lyt_logout, R.id.lyt_team, R.id.lyt_ranking, R.id.lyt_a_key_order, R
            .id.lyt_setting, R.id.lyt_notification, R.id.lyt_advice, R.id.lyt_test_version})
    public void onViewClicked(View view) {
        // Each case opens one screen or runs one action for the tapped row. An id listed in
        // @OnClick without a case, such as lyt_test_version, reaches default and does nothing.
        switch (view.getId()) {
            case R.id.toolbar_right:
                PersonalInformationActivity.start(getActivity());
                break;
            case R.id.lyt_certification:
                WebViewActivity.start(getActivity(), "http://www.service-portal.example/hq/anon/uiInit.do?reqCode=threeRealNameAuthUI&mobile_phone=" + phone, "实名认证");
                break;
            case R.id.lyt_my_work:
                MyWorkActivity.start(getActivity());
                break;
            case R.id.lyt_team:
                MyTeamActivity.launch(getActivity());
                break;
            case R.id.lyt_ranking:
                RankingActivity.start(getActivity());
                break;
            case R.id.lyt_notification:
                NotificationActivity.start(getActivity());
                break;
            case R.id.lyt_make_money:
                MyMakeMoneyActivity.launch(getActivity());
                break;
            case R.id.lyt_how_make_money:
                // The invitation code request is sent and the page opens at once, without waiting
                // for the answer.
                mPresenter.fetchInvitationCode();
                MakeMoneyActivity.start(getActivity(), "http://www.service-portal.example/hq/anon/uiInit.do?reqCode=cPromotionEmbeUI", "我如何赚钱");
                break;
            case R.id.lyt_a_key_order:
                showAKeyOrderDialog();
                break;
            case R.id.lyt_setting:
                SettingPasswordActivity.start(getActivity());
                break;
            case R.id.lyt_logout:
                // The push alias is unbound first because it is built from the token, which the
                // next line clears.
                PushManagerTool.unBindAlias("carbehalfservice" + AppPrefs.getToken());
                AppPrefs.setToken("");
                // The main activity is told to finish before the login screen starts.
                EventBus.getDefault().post(new FinishEvent(FinishEvent.FINISH_MainActivity));
                LoginActivity.start(getActivity());
                break;
            case R.id.lyt_advice:
                startActivity(new Intent(getActivity(), AdviceFeedbackActivity.class));
                break;
            default:
                break;
        }
    }

    private PopupWindow orderTypePopup;
    private OrderTypeAdapter orderTypeAdapter;


    List<ModuleBean> allModules = new ArrayList<>();
    List<ModuleBean> orderTypeModules = new ArrayList<>();

    private void initOrderTypePopup() {
        View view = getLayoutInflater().inflate(R.layout.fragment_my_train_medal_pop, null);
        // Fixed width of 430 pixels, with the height wrapping the list.
        orderTypePopup = new PopupWindow(view, 430, ViewGroup.LayoutParams.WRAP_CONTENT);

        RecyclerView recyclerView = view.findViewById(R.id.rcc_medal);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(orderTypeAdapter = new OrderTypeAdapter());
        // orderTypeModules must already be filtered here, because the adapter is given that same
        // list.
        orderTypeAdapter.setNewData(orderTypeModules);
        orderTypeAdapter.setOnItemClickListener((adapter, view1, position) -> {
            String typeName = ((ModuleBean) adapter.getData().get(position)).module_name;
            // Reached only while orderDialog exists, since the popup is shown only from the
            // dialog's type row.
            orderDialog.orderTypeText.setText(typeName);
            // The stored id is the module's id, not the default_module_id that the filter tests.
            serviceModuleId = ((ModuleBean) adapter.getData().get(position)).id;
            orderTypePopup.dismiss();
        });
        // Tapping R.id.view in the popup layout dismisses the popup without changing the choice.
        view.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderTypePopup.dismiss();
            }
        });

    }


    private void showOrderTypePopup() {
        orderTypePopup.setTouchable(true);
        orderTypePopup.setOutsideTouchable(false);
        orderTypePopup.setAnimationStyle(R.style.AnimPopupWindowTop);
        // Drops the popup below the dialog's type row, shifted 550 pixels to the right.
        orderTypePopup.showAsDropDown(orderDialog.orderTypeLayout, 550, 0);
    }

    /**
     * Row adapter for the popup; each module row shows only its module_name.
     */
    class OrderTypeAdapter extends BaseQuickAdapter<ModuleBean, CommonViewHolder> {
        public OrderTypeAdapter() {
            super(R.layout.item_all_medal);
        }

        @Override
        protected void convert(CommonViewHolder helper, ModuleBean item) {
            helper.setText(R.id.txt_medal_name, item.module_name);
        }
    }


    /**
     * Created on the first showAKeyOrderDialog and reused after that. hide() keeps the instance,
     * so later taps show the same dialog.
     */
    private AKeyOrderDialog orderDialog;

    /**
     * A JSONException is only printed, and the request is still sent with whatever keys were
     * already put. The fields are trimmed here, as the emptiness check before it trims them.
     */
    private void submitOrder() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("supplier_id", AppPrefs.getUserId());
            // Non-zero here, because the submit button calls submitOrder only after a type has
            // been picked.
            jsonObject.put("service_module_id", serviceModuleId);
            jsonObject.put("real_name", orderDialog.customerNameEdit.getText().toString().trim());
            jsonObject.put("moblie_no", orderDialog.customerPhoneEdit.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text is wrapped by JsonRequestBuilder. A waiting dialog then stays up until a
        // callback calls hideDialog.
        mPresenter.appointOrder(JsonRequestBuilder.build(
                jsonObject.toString()));
        showDialog("预约中,请稍等...");

    }

    /**
     * 0 means no service type is chosen. It is set by a popup pick and reset to 0 after a submit
     * or cancel.
     */
    private int serviceModuleId = 0;
    private View.OnClickListener orderDialogListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.lyt_order_type:
                    if (orderTypePopup.isShowing()) {
                        orderTypePopup.dismiss();
                    } else {
                        showOrderTypePopup();
                    }
                    break;
                case R.id.btn_a_key_order:
                    // Checks run in order: type, then name, then phone, and only the first missing
                    // item is toasted. Example: no type and an empty name shows only the service
                    // type toast.
                    if (serviceModuleId != 0) {
                        if (!TextUtils.isEmpty(orderDialog.customerNameEdit.getText().toString().trim())) {
                            if (!TextUtils.isEmpty(orderDialog.customerPhoneEdit.getText().toString().trim())) {
                                // submitOrder reads the fields, so it must run before they are
                                // cleared below. The form is reset right away, not after the
                                // server answers.
                                submitOrder();
                                orderDialog.hide();
                                orderDialog.orderTypeText.setText("请选择服务类型");
                                serviceModuleId = 0;
                                orderDialog.customerNameEdit.getText().clear();
                                orderDialog.customerPhoneEdit.getText().clear();
                            } else {
                                ToastUtils.show("请输入电话");
                            }

                        } else {
                            ToastUtils.show("请输入用户名");
                        }
                    } else {
                        ToastUtils.show("请选择服务类型");
                    }
                    break;
                case R.id.btn_cancel:
                    // Cancel resets the form the same way a submit does, so the next opening
                    // starts empty.
                    orderDialog.hide();
                    orderDialog.orderTypeText.setText("请选择服务类型");
                    serviceModuleId = 0;
                    orderDialog.customerNameEdit.getText().clear();
                    orderDialog.customerPhoneEdit.getText().clear();
                    break;
            }
        }
    };


    public void showAKeyOrderDialog() {
        if (orderDialog == null) {
            orderDialog = new AKeyOrderDialog(getActivity(), orderDialogListener);
        }
        // Taps outside the dialog do not close it.
        orderDialog.setCanceledOnTouchOutside(false);
        orderDialog.show();
    }
}
