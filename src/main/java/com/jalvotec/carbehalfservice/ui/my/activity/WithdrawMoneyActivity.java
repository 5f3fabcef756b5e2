/*
 * Withdrawal amount screen: the user types an amount, sees the account the money will go to, and
 * confirms with a pay password entered on a popup keypad. onCreate asks the presenter for the
 * user's accounts and shows a progress dialog, which showAccount or showError hides. showAccount
 * stores the ThreeAccountBean and picks a default mode. Tapping the account row hands the bean to
 * WithdrawChangActivity through a sticky WithdrawMoneyEvent, and the PayModeEvent posted back
 * updates the labels in onEvent. Pressing the withdraw button builds and shows the password popup,
 * and completing the password calls submitWithdraw; onWithdrawResult shows the outcome message.
 */
package com.jalvotec.carbehalfservice.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.base.ToolbarActivity;
import com.jalvotec.carbehalfservice.http.RxUtil;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;
import com.jalvotec.carbehalfservice.model.bean.ThreeAccountBean;
import com.jalvotec.carbehalfservice.model.event.PayModeEvent;
import com.jalvotec.carbehalfservice.model.event.WithdrawMoneyEvent;
import com.jalvotec.carbehalfservice.widget.CustomEditText;
import com.jalvotec.carbehalfservice.widget.payedittext.Keyboard;
import com.jalvotec.carbehalfservice.widget.payedittext.PayEditText;
import com.zhy.autolayout.AutoLinearLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppPrefs;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.jakewharton.rxbinding2.widget.RxTextView;
import unnamed.ToastUtils;
import unnamed.WithdrawContract;
import unnamed.WithdrawPresenter;
import org.greenrobot.eventbus.EventBus;

/**
 * ================================================
 * Description: 提现金额输入
 * ================================================
 */
public class WithdrawMoneyActivity extends ToolbarActivity<WithdrawPresenter> implements
    WithdrawContract.View {

  @BindView(R.id.button_withdraw)
  Button mButtonWithdraw;
  /**
   * Account data from showAccount or from a PayModeEvent. mSelectPayMode in it is 1 for WeChat and
   * 2 for Alipay, and it is sent to the presenter as passage_id.
   */
  private ThreeAccountBean threeAccount;

  @BindView(R.id.txt_account_type)
  TextView mTxtAccountType;
  @BindView(R.id.txt_account)
  TextView mTxtAccount;
  @BindView(R.id.txt_withdraw_number)
  CustomEditText mTxtWithdrawNumber;

  private PayEditText payEditText;

  /**
   * Twelve keys in the order the Keyboard reports positions: 0 to 8 are digits 1 to 9, 9 is a
   * blank key, 10 is 0 and 11 is the delete key. onKeyClick relies on these positions.
   */
  private static final String[] KEYBOARD_KEYS =
      new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "<<"};

  /**
   * Trimmed text of the amount field, refreshed on every edit; an empty value keeps the withdraw
   * button disabled.
   */
  private String amount;
  /**
   * Created anew by showPasswordPopup on every withdraw tap, and set to null when the popup is
   * closed or the password is completed.
   */
  private PopupWindow popupWindow;
  /**
   * Reused across submissions; each submitWithdraw overwrites the same four keys.
   */
  HashMap<String, Object> params = new HashMap<>();
  @BindView(R.id.lyt_apply_money)
  AutoLinearLayout mLytApplyMoney;
  @BindView(R.id.toolbar_right)
  TextView toolbarRight;

  @Override
  public void showError(String msg) {
    ToastUtils.showShort(msg);
    hideDialog();
  }

  @Override
  protected void initInject() {
    getActivityComponent().inject(this);
  }

  @Override
  protected int getLayout() {
    return R.layout.activity_withdraw_money;
  }

  @Override
  protected void initEventAndData() {
    // Each edit of the amount field re-reads and trims it, then recomputes the button state. For
    // example, typing "  50 " stores "50" and enables withdraw once a real account label is
    // showing.
    Disposable disposable = RxTextView.afterTextChangeEvents(mTxtWithdrawNumber)
        .compose(RxUtil.rxSchedulerHelper())
        .subscribe(new Consumer() {
          public void onAfterTextChanged(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent)
              throws Exception {
            amount = mTxtWithdrawNumber.getText().toString().trim();
            updateWithdrawButton();
          }

          @Override
          public void accept(Object o) throws Exception {
            // accept receives an untyped Object and casts it, so the stream must emit
            // TextViewAfterTextChangeEvent.
            this.onAfterTextChanged((TextViewAfterTextChangeEvent) o);
          }
        });

    mPresenter.addDisposable(disposable);
  }

  public static void start(Context context) {
    Intent intent = new Intent(context, WithdrawMoneyActivity.class);
    context.startActivity(intent);
  }

  @Override
  public boolean useEventBus() {
    return true;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(PayModeEvent event) {
    threeAccount = event.mThreeAccountBean;

    if (threeAccount.mSelectPayMode == 1) {
      mTxtAccountType.setText("微信");
      mTxtAccount.setText(threeAccount.wechat_account);
    }

    if (threeAccount.mSelectPayMode == 2) {
      mTxtAccountType.setText("支付宝");
      mTxtAccount.setText(threeAccount.alipay_account);
    }
    updateWithdrawButton();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mToolbarTitle.setText(R.string.withdraw_type);
    // The progress dialog shown below stays up until showAccount or showError calls hideDialog.
    mPresenter.queryWithdrawAccount(AppPrefs.getUserId());
    // 提现明细
    toolbarRight.setVisibility(View.VISIBLE);
    toolbarRight.setText("提现明细");
    showDialog();
  }

  /**
   * Withdraw is enabled only when the amount is non-empty and the account label is not the "add an
   * account" placeholder. This runs when the amount is edited or an account is picked.
   */
  private void updateWithdrawButton() {
    if (TextUtils.isEmpty(amount)) {
      mButtonWithdraw.setEnabled(false);
    } else {
      if (mTxtAccountType.getText().toString().equals("点此添加微信支付宝账号")) {
        mButtonWithdraw.setEnabled(false);
      } else {
        mButtonWithdraw.setEnabled(true);
      }
    }
  }

  /**
   * Builds a fresh popup with the password field and keypad. It must run before showPopupWindow,
   * which uses the popupWindow field assigned here.
   */
  private void showPasswordPopup() {
    View view = getLayoutInflater().inflate(R.layout.pop_pay_password, null);
    popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    payEditText = (PayEditText) view.findViewById(R.id.PayEditText_pay);
    Keyboard keyboardView = (Keyboard) view.findViewById(R.id.KeyboardView_pay);
    TextView txtPayHint = (TextView) view.findViewById(R.id.txt_pay_hint);

    keyboardView.setKeyboardKeys(KEYBOARD_KEYS);
    keyboardView.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
      @Override
      public void onKeyClick(int position, String value) {
        // Example: position 4 adds "5", position 10 adds "0", position 9 (the blank key) does
        // nothing and position 11 removes one character.
        if (position < 11 && position != 9) {
          payEditText.add(value);
        } else if (position == 11) {
          payEditText.remove();
        }
      }
    });

    payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
      @Override
      public void onInputFinished(String password) {
        // Submitting first lets submitWithdraw read the typed password from payEditText before the
        // popup is dismissed.
        submitWithdraw();
        popupWindow.dismiss();
        popupWindow = null;
      }
    });

    view.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        popupWindow.dismiss();
        popupWindow = null;
      }
    });
  }

  private void showPopupWindow() {
    popupWindow.setTouchable(true);
    // Outside touches do not dismiss the popup, so the close image or a completed password is the
    // way out.
    popupWindow.setOutsideTouchable(false);
    popupWindow.setAnimationStyle(R.style.AnimPopupWindowBottom);
    popupWindow.showAtLocation(mLytApplyMoney, Gravity.CENTER, 0, 0);
  }

  @OnClick({R.id.button_withdraw, R.id.lyt_account, R.id.toolbar_right})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.button_withdraw:
        showPasswordPopup();
        showPopupWindow();
        break;

      case R.id.lyt_account:
        // 账户尚未查到时不打开选择页
        if (threeAccount == null) break;
        // Posted sticky so WithdrawChangActivity, started on the next line, still gets the bean
        // after it registers; onDestroy removes the event again.
        EventBus.getDefault().postSticky(new WithdrawMoneyEvent(threeAccount));
        WithdrawChangActivity.start(this);
        break;
      case R.id.toolbar_right:
        EmbodyRecordActivity.start(this);
        break;
    }
  }

  /**
   * Puts the user id, the trimmed amount, the selected mode as passage_id and the typed pay
   * password into params, then passes them to applyWithdraw.
   */
  public void submitWithdraw() {
    params.put("id", AppPrefs.getUserId());
    params.put("amount", amount);
    params.put("passage_id", threeAccount.mSelectPayMode);
    params.put("pay_password", payEditText.getText());
    mPresenter.applyWithdraw(params);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Clears the sticky account event so a later WithdrawChangActivity does not receive this
    // screen's bean.
    EventBus.getDefault().removeStickyEvent(WithdrawMoneyEvent.class);
  }

  @Override
  public void onWithdrawResult(ResultListBean bean) {
    ToastUtils.show(this, bean.msg, true);
  }

  @Override
  public void showAccount(ThreeAccountBean bean) {
    hideDialog();
    threeAccount = bean;

    // The placeholder label stops updateWithdrawButton from enabling withdraw; either account
    // found below replaces it.
    if (bean.statusCode == 204) {
      mTxtAccountType.setText("点此添加微信支付宝账号");
    }

    // 支付宝账号
    if (!TextUtils.isEmpty(bean.alipay_account)) {
      mTxtAccountType.setText("支付宝");
      mTxtAccount.setText(bean.alipay_account);
      threeAccount.mSelectPayMode = 2;
    }

    //微信账号
    if (!TextUtils.isEmpty(bean.wechat_account)) {
      mTxtAccountType.setText("微信");
      mTxtAccount.setText(bean.wechat_account);
      threeAccount.mSelectPayMode = 1;
    }
  }
}
