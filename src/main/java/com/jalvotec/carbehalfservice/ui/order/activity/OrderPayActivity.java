/*
 * Shows one order's details and takes payment for it by WeChat, Alipay or wallet balance. onCreate
 * starts two presenter requests, the wallet query and the order-detail query, and the presenter
 * answers through the PayResultView callbacks further down. showOrderDetail stores defaultModuleId
 * and reservePrice, and the request builders later read them. payMode holds the chosen method and
 * is reset to WeChat whenever order detail or wallet data arrives. The pay button sends a WeChat
 * or Alipay request, or opens the password popup, whose six-digit-style input triggers a balance
 * payment when finished. Each request calls showDialog() and each view callback calls hideDialog()
 * first.
 */
package com.jalvotec.carbehalfservice.ui.order.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.app.App;
import com.jalvotec.carbehalfservice.base.ToolbarActivity;
import com.jalvotec.carbehalfservice.model.bean.ModuleBean;
import com.jalvotec.carbehalfservice.model.bean.OrderDetailBean;
import com.jalvotec.carbehalfservice.model.bean.PayResultAlipayBean;
import com.jalvotec.carbehalfservice.model.bean.PayResultBean;
import com.jalvotec.carbehalfservice.model.bean.PayResultWechatBean;
import com.jalvotec.carbehalfservice.model.bean.WalletBean;
import com.jalvotec.carbehalfservice.model.event.PaySuccessEvent;
import com.jalvotec.carbehalfservice.widget.payedittext.Keyboard;
import com.jalvotec.carbehalfservice.widget.payedittext.PayEditText;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AlipayUtils;
import unnamed.AppPrefs;
import unnamed.GlideUtils;
import unnamed.JsonRequestBuilder;
import unnamed.NumberUtils;
import unnamed.OrderPayPresenter;
import unnamed.PayCallback;
import unnamed.PayResultContract;
import unnamed.ToastUtils;
import unnamed.WechatPayModel;
import unnamed.WechatPayUtils;

/**
 * @describe 订单支付页面
 */
public class OrderPayActivity extends ToolbarActivity<OrderPayPresenter> implements PayResultContract.PayResultView {
    @BindView(R.id.toolbar_right)
    TextView mToolbarRight;
    @BindView(R.id.txt_order_no)
    TextView mTxtOrderNo;
    @BindView(R.id.img_order_type)
    ImageView mImgOrderType;
    @BindView(R.id.txt_order_type)
    TextView mTxtOrderType;
    @BindView(R.id.txt_phone)
    TextView mTxtPhone;
    @BindView(R.id.txt_name)
    TextView mTxtName;
    @BindView(R.id.txt_order_status)
    TextView mTxtOrderStatus;
    @BindView(R.id.txt_price1)
    TextView mTxtPrice1;
    @BindView(R.id.txt_price2)
    TextView mTxtPrice2;
    @BindView(R.id.txt_amount)
    TextView mTxtAmount;
    @BindView(R.id.txt_pay_price)
    TextView mTxtPayPrice;
    @BindView(R.id.txt_pay_mode)
    TextView mTxtPayMode;
    @BindView(R.id.lyt_root)
    AutoLinearLayout mLytRoot;

    private int payMode;//支付方式 1微信 2支付宝 0余额
    private PopupWindow payModePopup;
    private PopupWindow passwordPopup;//密码弹出框
    private PayEditText payEditText;//密码输入框
    private ImageView wechatIcon;//微信图标
    private ImageView alipayIcon;//支付宝图标
    private String phoneNumber;//预约人电话
    private String orderNo;//订单号
    private double balance;//余额
    private int defaultModuleId;//默认服务

    /**
     * Product quantity times unit price, computed in showOrderDetail and shown in both price rows.
     */
    private double totalPrice = 0.00;
    private double reservePrice = 0.00;
    private String moduleName = "";
    /**
     * Replaced in onCreate by the module list from the Realm helper, then searched in
     * showOrderDetail to find the order's module icon.
     */
    List<ModuleBean> modules = new ArrayList<>();

    /**
     * Labels for the 4x3 password keypad, indexed 0 to 11 in reading order; index 9 is blank and
     * index 11 is backspace, which onKeyClick relies on.
     */
    private static final String[] keyboardKeys = new String[]{
            "1", "2", "3",
            "4", "5", "6",
            "7", "8", "9",
            "", "0", "<<"
    };

    /**
     * The order number is passed under the "orderId" extra, which onCreate reads back into
     * orderNo.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, OrderPayActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbarTitle.setText(R.string.title_order_pay);
        // The wallet and order-detail requests both run; each answer calls hideDialog() and then
        // resetPayMode(), so whichever arrives last resets the method to WeChat.
        mPresenter.queryMyWallet(AppPrefs.getUserId());
        showDialog();
        mToolbarRight.setText("取消订单");
        mToolbarRight.setTextColor(Color.WHITE);

        // orderNo must be set before loadOrderDetail(), since that request and every later payment
        // request send it as "order_no".
        orderNo = getIntent().getStringExtra("orderId");
        mTxtOrderNo.setText(orderNo);

        modules = App.getAppComponent().realmHelper().queryModules();
        loadOrderDetail();//加载订单详情
    }

    @Override
    protected void initEventAndData() {
        initPayModePopup();
    }

    /**
     * @describe 初始化支付方式弹出窗口
     */
    private void initPayModePopup() {
        // The popup is built once and kept; showPayModePopup only shows it again, so the icon
        // selection persists between openings.
        View popupView = getLayoutInflater().inflate(R.layout.activity_order_pay_pay_mode, null);
        payModePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wechatIcon = popupView.findViewById(R.id.img_wechat);
        alipayIcon = popupView.findViewById(R.id.img_alipay);

        popupView.findViewById(R.id.lyt_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wechatIcon.setSelected(true);
                alipayIcon.setSelected(false);

                // payMode is what onViewClicked checks on the pay button: 1 routes to
                // requestWechatPay, 2 to requestAlipayPay, 0 to the password popup.
                payMode = 1;
                mTxtPayMode.setText("微信");
                payModePopup.dismiss();
            }
        });
        popupView.findViewById(R.id.lyt_alipay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alipayIcon.setSelected(true);
                wechatIcon.setSelected(false);

                payMode = 2;
                mTxtPayMode.setText("支付宝");
                payModePopup.dismiss();
            }
        });

        popupView.findViewById(R.id.lyt_balance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Balance mode: the pay button then asks for the pay password.
                wechatIcon.setSelected(false);
                alipayIcon.setSelected(false);

                payMode = 0;
                mTxtPayMode.setText("余额");
                payModePopup.dismiss();
            }
        });

        popupView.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payModePopup.dismiss();
            }
        });
    }

    /**
     * @describe 显示支付模式弹出窗口
     */
    private void showPayModePopup() {
        // Outside touches do not dismiss the popup, so only a choice or the close icon hides it.
        payModePopup.setTouchable(true);
        payModePopup.setOutsideTouchable(false);
        payModePopup.setAnimationStyle(R.style.AnimPopupWindowBottom);
        payModePopup.showAtLocation(mLytRoot, Gravity.CENTER, 0, 0);
    }

    /**
     * @describe 初始化支付密码弹出窗口
     */
    private void initPasswordPopup() {
        // Built lazily on the first balance payment and rebuilt after the close icon or a
        // successful payment nulls passwordPopup, which gives a fresh, empty input each time.
        View popupView = getLayoutInflater().inflate(R.layout.pop_pay_password, null);
        passwordPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        payEditText = popupView.findViewById(R.id.PayEditText_pay);
        Keyboard keyboard = popupView.findViewById(R.id.KeyboardView_pay);
        TextView tvHint = popupView.findViewById(R.id.txt_pay_hint);
        // The key labels are mapped to positions. For example, position 10 is "0" and is appended,
        // position 9 is the blank key and is ignored, and position 11 removes one character.
        keyboard.setKeyboardKeys(keyboardKeys);

        // 设置Keyboard按键点击事件
        keyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                if (position < 11 && position != 9) {//0-9按键输入
                    payEditText.add(value);
                } else if (position == 11) {//退格（删除）
                    payEditText.remove();
                }
            }
        });

        // 设置监听
        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String s) {
                // Runs when PayEditText reports the input complete, so the balance payment is sent
                // without a separate confirm button.
                submitPayPassword();
            }
        });

        popupView.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nulling the field makes the next pay click call initPasswordPopup again instead
                // of reshowing the old input.
                passwordPopup.dismiss();
                passwordPopup = null;
            }
        });
    }

    /**
     * @describe 显示支付密码弹出窗口
     */
    private void showPasswordPopup() {
        passwordPopup.setTouchable(true);
        passwordPopup.setOutsideTouchable(false);
        // 设置好参数之后再show
        passwordPopup.setAnimationStyle(R.style.AnimPopupWindowBottom);
        passwordPopup.showAtLocation(mLytRoot, Gravity.CENTER, 0, 0);
    }

    /**
     * @describe 加载订单详情
     */
    private void loadOrderDetail() {
        // A JSONException is only printed, so the request is still sent, possibly without
        // "order_no".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_no", orderNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mPresenter.queryOrderDetails(JsonRequestBuilder.build(jsonObject.toString()));
        showDialog();
    }

    /**
     * @describe 提交支付密码
     */
    private void submitPayPassword() {
        // The password is read from payEditText at submit time, and "type" is sent as 2, the same
        // value the non-module WeChat and Alipay requests use.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_no", orderNo);
            jsonObject.put("pay_password", payEditText.getText());
            jsonObject.put("type", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mPresenter.payByBalance(JsonRequestBuilder.build(jsonObject.toString()));
        showDialog();
    }

    /**
     * @describe 微信支付请求
     */
    private void requestWechatPay() {
        JSONObject jsonObject = new JSONObject();
        // Modules 1 and 3 pay the reserve price through payInsteadByWechat, for example
        // {"order_no": orderNo, "amount": 150.0} when reservePrice is 150.0. Any other module,
        // including 0 before order detail arrives, sends "type" 2 to payByWechat without an
        // amount.
        if (defaultModuleId == 1 || defaultModuleId == 3) {
            try {
                jsonObject.put("order_no", orderNo);
                jsonObject.put("amount", reservePrice);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mPresenter.payInsteadByWechat(JsonRequestBuilder.build(jsonObject.toString()));
        } else {
            try {
                jsonObject.put("order_no", orderNo);
                jsonObject.put("type", 2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mPresenter.payByWechat(JsonRequestBuilder.build(jsonObject.toString()));
        }

        showDialog();
    }

    /**
     * @describe 支付宝支付请求
     */
    private void requestAlipayPay() {
        JSONObject jsonObject = new JSONObject();
        // Uses the same module split as requestWechatPay: modules 1 and 3 send reservePrice as
        // "amount" to payInsteadByAlipay, and all others send "type" 2 to payByAlipay.
        if (defaultModuleId == 1 || defaultModuleId == 3) {
            try {
                jsonObject.put("order_no", orderNo);
                jsonObject.put("amount", reservePrice);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mPresenter.payInsteadByAlipay(JsonRequestBuilder.build(jsonObject.toString()));
        } else {
            try {
                jsonObject.put("order_no", orderNo);
                jsonObject.put("type", 2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mPresenter.payByAlipay(JsonRequestBuilder.build(jsonObject.toString()));
        }

        showDialog();
    }

    @Override
    public void showError(String msg) {
        hideDialog();
        ToastUtils.showToast(msg);
    }

    @Override
    public void showOrderDetail(OrderDetailBean result) {
        hideDialog();
        // These two values decide which payment endpoint and amount the WeChat and Alipay requests
        // use, so a pay click before this callback sends module 0 and a zero reserve price.
        defaultModuleId = result.basicInfo.default_module_id;
        reservePrice = result.basicInfo.reserve_price;
        mTxtOrderStatus.setText(result.basicInfo.state_name);
        // real_name wins over nick_name when both are non-empty; if both are empty, the name shown
        // is "".
        String name = "";
        if (!TextUtils.isEmpty(result.consumerInfo.nick_name)) {
            name = result.consumerInfo.nick_name;
        }
        if (!TextUtils.isEmpty(result.consumerInfo.real_name)) {
            name = result.consumerInfo.real_name;
        }
        mTxtName.setText(String.format(getString(R.string.order_user_format), name));
        phoneNumber = result.consumerInfo.moblie_no;
        mTxtPhone.setText(result.consumerInfo.moblie_no);
        moduleName = result.basicInfo.module_name;
        mTxtOrderType.setText(moduleName);
        // For example, quantity 3 at unit 50.0 gives 150.0. It is turned into the string "150.0"
        // by concatenation and then passed to NumberUtils.format with 2.
        totalPrice = result.basicInfo.product_quantity * result.basicInfo.product_unit;
        mTxtPrice1.setText(String.format(getString(R.string.order_price_format), NumberUtils.format(totalPrice + "", 2)));
        mTxtPrice2.setText(String.format(getString(R.string.order_price_format), NumberUtils.format(totalPrice + "", 2)));
        mTxtAmount.setText(String.format(getString(R.string.order_price_format), NumberUtils.format(reservePrice + "", 2)));
        mTxtPayPrice.setText(String.format(getString(R.string.order_price_format), NumberUtils.format(reservePrice + "", 2)));

        // Needs wechatIcon and alipayIcon from initPayModePopup, which runs from initEventAndData.
        resetPayMode();

        // The loop does not break, so if several cached modules share the id, each starts an image
        // load into the same view and the last one shown wins.
        for (ModuleBean moduleBean : modules) {
            if (moduleBean.id == result.basicInfo.service_module_id) {
                String img = "http://www.app-server.example/hq/anon/viewImgAction.do?reqCode=viewImg&path="
                        + moduleBean.module_icon;
                GlideUtils.loadWithSignature(this, img, R.mipmap.ic_no_module, R.mipmap.ic_no_module, mImgOrderType);
            }
        }

    }

    @Override
    public void showWallet(WalletBean result) {
        hideDialog();
        // The balance is parsed and stored, and then the selected method is reset to WeChat,
        // overwriting any choice made before the wallet answer arrived.
        balance = Double.valueOf(result.balance);
        resetPayMode();
    }

    @Override
    public void showPayResult(PayResultBean result) {
        hideDialog();
        ToastUtils.showToast(result.msg);
        // On failure the password popup stays open with its current input, and only the message is
        // shown.
        if (result.success) {//支付成功//
            passwordPopup.dismiss();
            passwordPopup = null;
            EventBus.getDefault().post(new PaySuccessEvent());
            finish();
        }
    }

    @Override
    public void showWechatResult(PayResultWechatBean result) {
        hideDialog();
        if (result.success) {
            // The server's prepay fields are copied into the model in the order the WechatPayModel
            // constructor takes them.
            WechatPayModel model = new WechatPayModel(result.data.appid, result.data.partnerid, result.data.prepayid,
                    result.data.packageX, result.data.noncestr, result.data.timestamp, result.data.sign);
            WechatPayUtils.pay(mContext, result.data.appid, model, new PayCallback() {
                @Override
                public void onSuccess(String status) {
                    if (getDialog().isShowing()) {
                        hideDialog();
                    }
                    ToastUtils.showSuccess(getString(R.string.pay_success));
                    // After a successful WeChat payment this activity stays open and the result
                    // screen is started on top, unlike the balance path, which finishes.
                    OrderPayResultActivity.start(OrderPayActivity.this, orderNo);
                }

                @Override
                public void onFailure(String status) {
                    if (getDialog().isShowing()) {
                        hideDialog();
                    }
                    // Every status, including "6001", falls through to a break, so a WeChat
                    // failure only hides the dialog and shows no message.
                    switch (status) {
                        case "6001":
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            ToastUtils.showError(result.msg);
        }
    }

    @Override
    public void showAlipayResult(PayResultAlipayBean result) {
        hideDialog();
        if (result.success) {
            // result.data.result is handed unchanged to AlipayUtils; an Alipay failure shows the
            // status string as the error text.
            AlipayUtils.pay(this, result.data.result, new PayCallback() {
                @Override
                public void onSuccess(String status) {
                    if (getDialog().isShowing()) {
                        hideDialog();
                    }
                    ToastUtils.showSuccess(getString(R.string.pay_success));
                    OrderPayResultActivity.start(OrderPayActivity.this, orderNo);
                }

                @Override
                public void onFailure(String status) {
                    if (getDialog().isShowing()) {
                        hideDialog();
                    }
                    ToastUtils.showError(status);
                }
            });
        } else {
            ToastUtils.showError(result.msg);
        }
    }

    @Override
    public void showWechatUpdate(PayResultWechatBean result) {
        hideDialog();
        if (result.success) {
            // Handles the update response the same way as showWechatResult, with the same success
            // path to OrderPayResultActivity and the same silent failure.
            WechatPayModel model = new WechatPayModel(result.data.appid, result.data.partnerid, result.data.prepayid,
                    result.data.packageX, result.data.noncestr, result.data.timestamp, result.data.sign);
            WechatPayUtils.pay(mContext, result.data.appid, model, new PayCallback() {
                @Override
                public void onSuccess(String status) {
                    if (getDialog().isShowing()) {
                        hideDialog();
                    }
                    ToastUtils.showSuccess(getString(R.string.pay_success));
                    OrderPayResultActivity.start(OrderPayActivity.this, orderNo);
                }

                @Override
                public void onFailure(String status) {
                    if (getDialog().isShowing()) {
                        hideDialog();
                    }
                    switch (status) {
                        case "6001":
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            ToastUtils.showError(result.msg);
        }
    }

    @Override
    public void showAlipayUpdate(PayResultAlipayBean result) {
        hideDialog();
        if (result.success) {
            // Handles the update response the same way as showAlipayResult.
            AlipayUtils.pay(this, result.data.result, new PayCallback() {
                @Override
                public void onSuccess(String status) {
                    if (getDialog().isShowing()) {
                        hideDialog();
                    }
                    ToastUtils.showSuccess(getString(R.string.pay_success));
                    OrderPayResultActivity.start(OrderPayActivity.this, orderNo);
                }

                @Override
                public void onFailure(String status) {
                    if (getDialog().isShowing()) {
                        hideDialog();
                    }
                    ToastUtils.showError(status);
                }
            });
        } else {
            ToastUtils.showError(result.msg);
        }
    }

    /**
     * @describe 重置支付方式
     */
    private void resetPayMode() {
        // WeChat is the default method. The icons are set directly because the popup's click
        // handlers, which normally update them, are not run here.
        payMode = 1;
        mTxtPayMode.setText("微信");
        wechatIcon.setSelected(true);
        alipayIcon.setSelected(false);
    }

    @OnClick({R.id.toolbar_right, R.id.img_dial, R.id.txt_pay, R.id.lyt_order_detail, R.id.lyt_pay_mode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right:
                OrderCancelActivity.start(this, orderNo);
                break;
            case R.id.img_dial:
                dialPhoneNumber(phoneNumber);
                break;
            case R.id.txt_pay:
                // Only one of these three branches matches for a given payMode; any other value
                // does nothing.
                if (payMode == 0) {//余额支付//
                    if (passwordPopup == null) {
                        initPasswordPopup();
                    }
                    showPasswordPopup();
                }

                if (payMode == 1) {//微信支付
                    requestWechatPay();
                }
                if (payMode == 2) {//支付宝支付
                    requestAlipayPay();
                }
                break;
            case R.id.lyt_pay_mode:
                showPayModePopup();
                break;
        }
    }
}
