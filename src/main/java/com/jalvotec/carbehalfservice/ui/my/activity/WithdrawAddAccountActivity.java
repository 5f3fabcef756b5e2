/*
 * Adds a withdrawal account: WeChat through platform sign-in, Alipay typed in by hand. A tap on
 * the WeChat row runs UMShareAPI sign-in, and its listener stores the returned uid and marks the
 * WeChat icon. The submit button reads the Alipay text, needs at least one of the two and sends
 * both to the presenter behind a progress dialog. On success showAddResult merges the new accounts
 * into the account held by the sticky WithdrawMoneyEvent, posts a PayModeEvent and closes.
 */
package com.jalvotec.carbehalfservice.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.base.ToolbarActivity;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;
import com.jalvotec.carbehalfservice.model.bean.ThreeAccountBean;
import com.jalvotec.carbehalfservice.model.event.PayModeEvent;
import com.jalvotec.carbehalfservice.model.event.WithdrawMoneyEvent;
import com.jalvotec.carbehalfservice.widget.CustomEditText;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.autolayout.AutoLinearLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import unnamed.AddWithdrawAccountContract;
import unnamed.AddWithdrawAccountPresenter;
import unnamed.AppPrefs;
import unnamed.ToastUtils;

/**
 * 添加提现账户: 微信由授权取得账号, 支付宝手动输入.
 */
public class WithdrawAddAccountActivity extends ToolbarActivity<AddWithdrawAccountPresenter> implements AddWithdrawAccountContract.AddWithdrawAccountView {

  @BindView(R.id.lyt_wechat)
  AutoLinearLayout mLytWechat;
  @BindView(R.id.lyt_alipay)
  AutoLinearLayout mLytAlipay;
  @BindView(R.id.txt_add_pay_type)
  Button mTxtAddPayType;
  @BindView(R.id.txt_alipay_account)
  CustomEditText mTxtAlipayAccount;
  @BindView(R.id.img_wechat)
  ImageView mImgWechat;
  @BindView(R.id.img_alipay)
  ImageView mImgAlipay;

  /**
   * Both start as "" so the isEmpty checks work before any input; an empty string means not
   * provided.
   */
  private String wechatAccount = "";
  private String alipayAccount = "";

  public static void start(Context context) {
    Intent intent = new Intent(context, WithdrawAddAccountActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected int getLayout() {
    return R.layout.activity_withdraw_add_account;
  }

  @Override
  protected void initInject() {
    getActivityComponent().inject(this);
  }

  @Override
  protected void initEventAndData() {
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mToolbarTitle.setText(R.string.withdraw_add_account);
  }

  @OnClick({R.id.txt_add_pay_type, R.id.txt_wechat_account})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.txt_wechat_account:
        // 微信授权, 以微信用户标识作为提现账号
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
        break;
      case R.id.txt_add_pay_type:
        // The typed account is trimmed, so input that is only spaces counts as empty.
        alipayAccount = mTxtAlipayAccount.getText().toString().trim();
        // At least one account is required; either one alone is enough.
        if (TextUtils.isEmpty(wechatAccount) && TextUtils.isEmpty(alipayAccount)) {
          ToastUtils.showWarning("请输入支付宝账号或绑定微信");
          return;
        }
        showDialog();
        // Both values are always sent, and the one not provided goes as "".
        mPresenter.addWithdrawAccount(AppPrefs.getUserId(), wechatAccount, alipayAccount);
        break;
    }
  }

  private UMAuthListener authListener = new UMAuthListener() {
    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
      // The sign-in result's "uid" becomes the WeChat account; a second sign-in replaces the
      // first.
      wechatAccount = data.get("uid");
      // The selected icon is the only sign on screen that WeChat has been authorized.
      mImgWechat.setSelected(true);
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
      ToastUtils.showError("微信授权失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
    }
  };

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Without this forward, the WeChat sign-in result would not reach authListener.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void showAddResult(ResultListBean bean) {
    hideDialog();
    // Any status other than 200 counts as failure and leaves the screen open for another try.
    if (bean.statusCode != 200) {
      ToastUtils.showError(bean.msg);
      return;
    }
    ToastUtils.showSuccess(bean.msg);
    // 更新选择页和提现页的账户
    WithdrawMoneyEvent event = EventBus.getDefault().getStickyEvent(WithdrawMoneyEvent.class);
    // With no sticky event a fresh bean is used, so the posted event still carries the new
    // accounts.
    ThreeAccountBean account = event == null ? new ThreeAccountBean() : event.mThreeAccountBean;
    // Only accounts entered on this screen overwrite the held ones; an empty one keeps the old
    // value.
    if (!TextUtils.isEmpty(wechatAccount)) account.wechat_account = wechatAccount;
    if (!TextUtils.isEmpty(alipayAccount)) account.alipay_account = alipayAccount;
    // For example, with no WeChat account and Alipay "a@b" this gives 2; any WeChat account, new
    // or held, gives 1.
    account.mSelectPayMode = TextUtils.isEmpty(account.wechat_account) ? 2 : 1;
    // This is a normal post, not a sticky one, so only screens registered at this moment get it.
    EventBus.getDefault().post(new PayModeEvent(account));
    finish();
  }

  @Override
  public void showError(String msg) {
    // The dialog opened before the request is closed on failure as well as on success.
    hideDialog();
    ToastUtils.showError(msg);
  }
}
