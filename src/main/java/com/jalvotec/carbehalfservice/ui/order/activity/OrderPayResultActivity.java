/*
 * Confirms the outcome of a WeChat or Alipay payment by asking the server for the order's current
 * state instead of trusting the payment callback. onCreate reads the order number and requests
 * order detail through OrderCountdownPresenter. showOrderDetail shows success when the state id is
 * 5, and failure otherwise, then fills in the service details and starts a five-step countdown.
 * Each showStatus tick relabels the button, and at zero it clicks the button, which finishes the
 * activity.
 */
package com.jalvotec.carbehalfservice.ui.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.base.BaseActivity;
import com.jalvotec.carbehalfservice.model.bean.OrderDetailBean;
import com.jalvotec.carbehalfservice.model.event.PaySuccessEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugLog;
import unnamed.JsonRequestBuilder;
import unnamed.NumberUtils;
import unnamed.OrderCountdownPresenter;
import unnamed.OrderStatusContract;
import unnamed.ToastUtils;

/**
 * @describe 订单支付结果页面
 */
public class OrderPayResultActivity extends BaseActivity<OrderCountdownPresenter> implements OrderStatusContract.OrderStatusView {
    @BindView(R.id.img_pay_result)
    ImageView mImgPayResult;
    @BindView(R.id.txt_pay_result)
    TextView mTxtPayResult;
    @BindView(R.id.txt_service_type_name)
    TextView mTxtServiceTypeName;
    @BindView(R.id.txt_service_people_name)
    TextView mTxtServicePeopleName;
    @BindView(R.id.txt_service_money_account)
    TextView mTxtServiceMoneyAccount;
    @BindView(R.id.btn_reset)
    Button mBtnReset;

    /**
     * Holds the order number that OrderPayActivity passes under the "orderId" extra.
     */
    private String orderId;

    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, OrderPayResultActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_pay_result;
    }

    /**
     * Left empty because all setup happens in onCreate once super.onCreate has run.
     */
    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getIntent().getStringExtra("orderId");
        loadOrderDetail();
    }

    private void loadOrderDetail() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_no", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // showDialog() is matched by the hideDialog() at the start of both showError and
        // showOrderDetail.
        mPresenter.queryOrderDetails(JsonRequestBuilder.build(jsonObject.toString()));
        showDialog();
    }

    @Override
    public void showError(String msg) {
        hideDialog();
        ToastUtils.showError(msg);
    }

    @Override
    public void showOrderDetail(OrderDetailBean result) {
        hideDialog();
        // Only state id 5 counts as paid, and only then is PaySuccessEvent posted, the same event
        // the balance path posts in OrderPayActivity.
        if (result.basicInfo.order_state_id == 5) {
            EventBus.getDefault().post(new PaySuccessEvent());
            mImgPayResult.setImageResource(R.mipmap.ic_pay_result_success);
            mTxtPayResult.setText(R.string.pay_result_success);
        } else {
            mTxtPayResult.setText(R.string.pay_result_failure);
            mImgPayResult.setImageResource(R.mipmap.ic_pay_result_error);
        }

        // The countdown starts on both success and failure, so the screen always closes itself
        // when it ends.
        mPresenter.startCountdown(5);
        mTxtServiceTypeName.setText(result.basicInfo.module_name);
        String name = "";
        // real_name takes precedence over nick_name; if both are empty, the label is blank.
        if (!TextUtils.isEmpty(result.consumerInfo.nick_name)) {
            name = result.consumerInfo.nick_name;
        }
        if (!TextUtils.isEmpty(result.consumerInfo.real_name)) {
            name = result.consumerInfo.real_name;
        }
        mTxtServicePeopleName.setText(name);
        // Shows product_unit alone, formatted with NumberUtils.format and 2, not the
        // quantity-times-unit total that OrderPayActivity displays.
        mTxtServiceMoneyAccount.setText(String.format(getString(R.string.order_price_format), NumberUtils.format(result.basicInfo.product_unit + "",2)));
    }

    @Override
    public void showStatus(int status) {
        DebugLog.log("倒计时", status + "s");
        // The remaining count is shown in the button label through the continue_pay_format string,
        // for example 3 while the countdown is three steps from the end.
        mBtnReset.setText(String.format(getString(R.string.continue_pay_format), status));
        if (status == 0) {
            // When the count reaches 0, this runs the same handler as a manual tap, so the screen
            // closes automatically.
            mBtnReset.performClick();
        }
    }

    @OnClick(R.id.btn_reset)
    public void onViewClicked() {
        finish();
    }
}
