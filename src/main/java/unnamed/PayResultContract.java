/*
 * Declares the payment contract. The presenter queries order details from a request body and the
 * wallet by user id. It pays by balance, WeChat or Alipay, or pays instead by WeChat or Alipay,
 * each from a prebuilt RequestBody. The view has two callbacks per channel, a result and an
 * update, each taking that channel's own bean type, plus a general PayResultBean callback.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.BasePresenter;
import com.jalvotec.carbehalfservice.base.BaseView;
import com.jalvotec.carbehalfservice.model.bean.OrderDetailBean;
import com.jalvotec.carbehalfservice.model.bean.PayResultAlipayBean;
import com.jalvotec.carbehalfservice.model.bean.PayResultBean;
import com.jalvotec.carbehalfservice.model.bean.PayResultWechatBean;
import com.jalvotec.carbehalfservice.model.bean.WalletBean;

import okhttp3.RequestBody;

/**
 * 支付结果 Contract
 *
 */
public interface PayResultContract {

  interface PayResultView extends BaseView {
    /** 显示订单内容明细 */
    void showOrderDetail(OrderDetailBean orderDetailBean);

    /** 显示支付结果 */
    void showPayResult(PayResultBean payResultBean);

    /** 显示钱包信息 */
    void showWallet(WalletBean dataBean);

    /** 显示支付宝支付回调结果 */
    void showAlipayResult(PayResultAlipayBean payResultAlipayBean);

    /** 显示微信支付回调结果 */
    void showWechatResult(PayResultWechatBean payResultWechatBean);

    /** 显示支付宝支付的另一回调结果 */
    void showAlipayUpdate(PayResultAlipayBean requestResultBean);

    /** 显示微信支付的另一回调结果 */
    void showWechatUpdate(PayResultWechatBean requestResultBean);
  }

  interface PayResultPresenter extends BasePresenter<PayResultView> {
    void queryOrderDetails(RequestBody body);

    void queryMyWallet(String userId);

    void payByBalance(RequestBody body);

    void payByWechat(RequestBody body);

    void payByAlipay(RequestBody body);

    void payInsteadByWechat(RequestBody body);

    void payInsteadByAlipay(RequestBody body);
  }
}
