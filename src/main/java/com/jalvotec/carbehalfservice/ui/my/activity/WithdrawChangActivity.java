/*
 * Shows the user's saved WeChat and Alipay withdrawal accounts and lets them pick one.
 * WithdrawMoneyActivity posts a sticky WithdrawMoneyEvent before starting this screen, and onEvent
 * fills the rows from its ThreeAccountBean and marks the current choice. Tapping a row writes the
 * choice into mSelectPayMode (1 for WeChat, 2 for Alipay), posts a PayModeEvent back and closes
 * the screen. The add button opens WithdrawAddAccountActivity, and a later PayModeEvent refreshes
 * the rows through onEventUpdateAccount.
 */
package com.jalvotec.carbehalfservice.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.base.ToolbarActivity;
import com.jalvotec.carbehalfservice.model.bean.ThreeAccountBean;
import com.jalvotec.carbehalfservice.model.event.PayModeEvent;
import com.jalvotec.carbehalfservice.model.event.WithdrawMoneyEvent;
import com.zhy.autolayout.AutoLinearLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

public class WithdrawChangActivity extends ToolbarActivity {

  @BindView(R.id.txt_wechat_account)
  TextView mTxtWechatAccount;
  @BindView(R.id.txt_alipay_account)
  TextView mTxtAlipayAccount;
  @BindView(R.id.img_wechat)
  ImageView mImgWechat;
  @BindView(R.id.img_alipay)
  ImageView mImgAlipay;
  @BindView(R.id.lyt_wechat)
  AutoLinearLayout mLytWechat;
  @BindView(R.id.lyt_alipay)
  AutoLinearLayout mLytAlipay;
  /**
   * Holds the bean from the most recent event; both row-click cases write mSelectPayMode into it
   * before posting it back.
   */
  private ThreeAccountBean threeAccount;

  public static void start(Context context) {
    Intent intent = new Intent(context, WithdrawChangActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected int getLayout() {
    return R.layout.activity_withdraw;
  }

  @Override
  public boolean useEventBus() {
    return true;
  }

  /**
   * Sticky so that, once registered, it receives the WithdrawMoneyEvent posted before start().
   * Rows without an account are hidden here but never made visible again. A mode other than 1 or 2
   * leaves both check images as they were.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onEvent(WithdrawMoneyEvent event) {
    threeAccount = event.mThreeAccountBean;

    if (TextUtils.isEmpty(threeAccount.wechat_account)) {
      mLytWechat.setVisibility(View.GONE);
    } else {
      mTxtWechatAccount.setText(threeAccount.wechat_account);
    }

    if (TextUtils.isEmpty(threeAccount.alipay_account)) {
      mLytAlipay.setVisibility(View.GONE);
    } else {
      mTxtAlipayAccount.setText(threeAccount.alipay_account);
    }

    if (threeAccount.mSelectPayMode == 1) {
      mImgWechat.setSelected(true);
      mImgAlipay.setSelected(false);
    }

    if (threeAccount.mSelectPayMode == 2) {
      mImgAlipay.setSelected(true);
      mImgWechat.setSelected(false);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventUpdateAccount(PayModeEvent event) {
    threeAccount = event.mThreeAccountBean;

    if (TextUtils.isEmpty(threeAccount.wechat_account)) {
      mLytWechat.setVisibility(View.GONE);
      threeAccount.mSelectPayMode = 2;
    } else {
      mLytWechat.setVisibility(View.VISIBLE);
      mTxtWechatAccount.setText(threeAccount.wechat_account);
    }

    if (TextUtils.isEmpty(threeAccount.alipay_account)) {
      mLytAlipay.setVisibility(View.GONE);
      threeAccount.mSelectPayMode = 1;
    } else {
      mLytAlipay.setVisibility(View.VISIBLE);
      mTxtAlipayAccount.setText(threeAccount.alipay_account);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mToolbarTitle.setText(R.string.withdraw_change_account);

  }

  @Override
  protected void initInject() {

  }

  @Override
  protected void initEventAndData() {

  }

  @Override
  public void showError(String msg) {

  }

  @OnClick({R.id.lyt_wechat, R.id.lyt_alipay, R.id.txt_add_pay_type})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.lyt_wechat:
        mImgWechat.setSelected(true);
        mImgAlipay.setSelected(false);
        // The mode is written into the bean before posting, so a PayModeEvent receiver such as
        // WithdrawMoneyActivity.onEvent shows the WeChat account.
        threeAccount.mSelectPayMode = 1;
        EventBus.getDefault().post(new PayModeEvent(threeAccount));
        finish();
        break;

      case R.id.lyt_alipay:
        mImgAlipay.setSelected(true);
        mImgWechat.setSelected(false);
        threeAccount.mSelectPayMode = 2;
        EventBus.getDefault().post(new PayModeEvent(threeAccount));
        finish();
        break;

      case R.id.txt_add_pay_type:
        // Does not finish, so this list stays underneath the add screen and onEventUpdateAccount
        // can still refresh its rows.
        WithdrawAddAccountActivity.start(this);
        break;
    }
  }
}
