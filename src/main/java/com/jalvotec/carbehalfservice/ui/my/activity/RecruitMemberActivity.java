/*
 * Sells membership. On creation it labels the screen with the user's level name from AppPrefs and
 * asks the presenter for the joining fee, which showMemberCost displays. Tapping the join text
 * offers a payment choice; either choice asks the presenter for an order, which showWechatResult
 * or showAlipayResult passes to the matching payment helper. After a successful payment the
 * presenter checks membership, and showMemberUpdate closes the screen if that succeeds. Each
 * request here is paired with showDialog and each reply with hideDialog.
 */
package com.jalvotec.carbehalfservice.ui.my.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.base.BaseActivity;
import com.jalvotec.carbehalfservice.model.bean.MemberCostBean;
import com.jalvotec.carbehalfservice.model.bean.PayResultAlipayBean;
import com.jalvotec.carbehalfservice.model.bean.PayResultWechatBean;
import com.jalvotec.carbehalfservice.model.bean.ResultDataBean;

import unnamed.AlipayUtils;
import unnamed.AppPrefs;
import unnamed.NumberUtils;
import unnamed.PayCallback;
import unnamed.MemberCostContract;
import unnamed.RecruitMemberPresenter;
import unnamed.StatusBarUtils;
import unnamed.ToastUtils;
import unnamed.WechatPayModel;
import unnamed.WechatPayUtils;

public class RecruitMemberActivity extends BaseActivity<RecruitMemberPresenter> implements MemberCostContract.MemberCostView {

    @BindView(R.id.img_bg)
    ImageView mImgBg;
    @BindView(R.id.txt_member_cost)
    TextView mTxtMemberCost;
    @BindView(R.id.txt_recruit)
    TextView mTxtRecruit;
    @BindView(R.id.txt_become_member)
    TextView mTxtBecomeMember;

    /**
     * Built on the first click and reused after that, so the items and listener are set up only
     * once.
     */
    private AlertDialog.Builder dialogBuilder;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_recruit_member;
    }

    @Override
    protected void initEventAndData() {

    }

    public static void start(Activity activity) {
        Intent starter = new Intent(activity, RecruitMemberActivity.class);
        activity.startActivity(starter);
    }

    @Override
    protected void initStatusBarDefColor() {
        // Colors the status bar against the background image view.
        StatusBarUtils.setStatusBarColor(this, mImgBg);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The level name is read from AppPrefs each time the screen is created.
        mTxtRecruit.setText("招募" + AppPrefs.getLevelName());
        mTxtBecomeMember.setText("成为" + AppPrefs.getLevelName());
        // The progress dialog stays up until showMemberCost or showError hides it.
        mPresenter.fetchMemberCost(AppPrefs.getUserId());
        showDialog();
    }

    @Override
    public void showError(String msg) {
        hideDialog();
        ToastUtils.showErrorToast(msg);
    }

    @OnClick(R.id.txt_become_member)
    public void onViewClicked() {
        if (dialogBuilder == null) {
            dialogBuilder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                    .setItems(new String[]{"微信支付", "支付宝支付"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // which is the tapped item index: 0 is the first item, WeChat pay, and
                            // 1 is Alipay. The dialog is dismissed either way.
                            if (which == 0) {
                                requestWechatPay();
                            }
                            if (which == 1) {
                                requestAlipayPay();
                            }
                            dialog.dismiss();
                        }
                    });
        }
        dialogBuilder.show();
    }



    private void requestWechatPay() {
        mPresenter.payByWechat(AppPrefs.getUserId());
        showDialog();
    }

    private void requestAlipayPay() {
        mPresenter.payByAlipay(AppPrefs.getUserId());
        showDialog();
    }

    @Override
    public void showMemberCost(ResultDataBean<MemberCostBean> bean) {
        hideDialog();
        if (bean != null) {
            // join_money is joined to an empty string to pass it as text, and 2 is passed with it
            // to NumberUtils.format. The result fills the become_member_cost_format string.
            mTxtMemberCost.setText(String.format(getString(R.string.become_member_cost_format),
                    NumberUtils.format("" + bean.data.join_money, 2)));
        }
    }

    @Override
    public void showWechatResult(PayResultWechatBean bean) {
        hideDialog();
        if (bean.success) {
            // The server's order fields are passed in the constructor's parameter order, so that
            // order must stay matched.
            WechatPayModel wechatPayModel = new WechatPayModel(bean.data.appid, bean.data.partnerid, bean.data.prepayid,
                    bean.data.packageX, bean.data.noncestr, bean.data.timestamp, bean.data.sign);
            WechatPayUtils.pay(mContext, bean.data.appid, wechatPayModel, new PayCallback() {
                @Override
                public void onSuccess(String msg) {
                    // showWechatResult has already hidden the dialog, so the check avoids hiding
                    // it again. A new dialog then covers the membership check.
                    if (getDialog().isShowing()) {
                        hideDialog();
                    }
                    mPresenter.fetchIsMember(AppPrefs.getUserId());
                    showDialog();
                }

                @Override
                public void onFailure(String msg) {
                    if (getDialog().isShowing()) {
                        hideDialog();
                    }
                    if (msg.equals("6001")) {
                    }
                }
            });
        } else {
            ToastUtils.showErrorToast(bean.msg);
        }
    }

    @Override
    public void showAlipayResult(PayResultAlipayBean bean) {
        hideDialog();
        if (bean.success) {
            AlipayUtils.pay(this, bean.data.result, new PayCallback() {
                @Override
                public void onSuccess(String msg) {
                    // Same order as the WeChat path: close any open dialog, then show a new one
                    // for fetchIsMember.
                    if (getDialog().isShowing()) {
                        hideDialog();
                    }
                    mPresenter.fetchIsMember(AppPrefs.getUserId());
                    showDialog();
                }

                @Override
                public void onFailure(String msg) {
                    if (getDialog().isShowing()) {
                        hideDialog();
                    }
                    // Unlike the WeChat path, an Alipay failure shows its message as a toast.
                    ToastUtils.showErrorToast(msg);
                }
            });
        } else {
            ToastUtils.showErrorToast(bean.msg);
        }
    }

    @Override
    public void showMemberUpdate(ResultDataBean bean) {
        hideDialog();
        // On success, finish closes this screen and returns to the one that started it.
        if (bean.success) {
            ToastUtils.showSuccessToast("入会成功");
            finish();
        } else {
            ToastUtils.showErrorToast("入会失败");
        }
    }

}
