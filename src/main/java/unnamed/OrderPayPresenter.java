/*
 * Backs a payment screen. It loads the order and the user's wallet, then submits payment by
 * balance, WeChat or Alipay, with WeChat and Alipay each having a pay and a payInstead variant.
 * Each method makes one RetrofitHelper request passed through RxUtil's scheduler transformer,
 * sends the result to a matching PayResultView callback, and on error logs the message and shows a
 * fixed text. The pay variants report through showWechatResult and showAlipayResult, and the
 * payInstead variants through showWechatUpdate and showAlipayUpdate. That lets the view tell which
 * flow answered even though each pair shares a bean type. The presenter keeps no state besides the
 * helper, so the view chooses which calls to make and in what order.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.RxPresenter;
import com.jalvotec.carbehalfservice.http.RetrofitHelper;
import com.jalvotec.carbehalfservice.http.RxUtil;
import com.jalvotec.carbehalfservice.model.bean.OrderDetailBean;
import com.jalvotec.carbehalfservice.model.bean.PayResultAlipayBean;
import com.jalvotec.carbehalfservice.model.bean.PayResultBean;
import com.jalvotec.carbehalfservice.model.bean.PayResultWechatBean;
import com.jalvotec.carbehalfservice.model.bean.WalletBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class OrderPayPresenter extends RxPresenter<PayResultContract.PayResultView>implements PayResultContract.PayResultPresenter {
    private RetrofitHelper retrofitHelper;
    @Inject
    public OrderPayPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper=retrofitHelper;
    }

    @Override
    public void queryOrderDetails(RequestBody body) {
        // The order detail is forwarded unchanged to showOrderDetail; on failure the throwable's
        // message is logged without a tag and a fixed text is shown.
        Disposable subscribe = retrofitHelper.postQueryOrderDetails(body).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<OrderDetailBean>() {
                    @Override
                    public void accept(OrderDetailBean orderDetailBean) throws Exception {
                        mView.showOrderDetail(orderDetailBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DebugLog.log(throwable.getMessage());
                        mView.showError("请求订单详情");
                    }
                });
        addDisposable(subscribe);
    }

    @Override
    public void queryMyWallet(String userId) {
        // Only the user id is sent; the error log is tagged with the presenter and a label for the
        // wallet query.
        Disposable subscribe = retrofitHelper.postMyWallet(userId).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<WalletBean>() {
                    @Override
                    public void accept(WalletBean walletBean) throws Exception {
                        mView.showWallet(walletBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DebugLog.log("OrderPayPresenter-fetchWallet",throwable.getMessage());
                        mView.showError("查询账户失败");
                    }
                });
        addDisposable(subscribe);
    }

    @Override
    public void payByBalance(RequestBody body) {
        // Balance payment has its own result type, PayResultBean, delivered through showPayResult.
        Disposable subscribe = retrofitHelper.postOrderPayByBalance(body).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<PayResultBean>() {
                    @Override
                    public void accept(PayResultBean payResultBean) throws Exception {
                        mView.showPayResult(payResultBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DebugLog.log(throwable.getMessage());
                        mView.showError("支付失败");
                    }
                });
        addDisposable(subscribe);
    }

    @Override
    public void payInsteadByWechat(RequestBody body) {
        // No field of the bean is read here; the view receives the WeChat response whole through
        // showWechatUpdate.
        Disposable subscribe = retrofitHelper.postOrderInsteadPayByWechat(body).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<PayResultWechatBean>() {
                    @Override
                    public void accept(PayResultWechatBean payResultWechatBean) throws Exception {
                        mView.showWechatUpdate(payResultWechatBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DebugLog.log(throwable.getMessage());
                        mView.showError("微信支付失败");
                    }
                });
        addDisposable(subscribe);
    }

    @Override
    public void payInsteadByAlipay(RequestBody body) {
        // Shares PayResultAlipayBean with payByAlipay below; only the view callback differs.
        Disposable subscribe = retrofitHelper.postOrderInsteadPayByAlipay(body).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<PayResultAlipayBean>() {
                    @Override
                    public void accept(PayResultAlipayBean payResultAlipayBean) throws Exception {
                        mView.showAlipayUpdate(payResultAlipayBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DebugLog.log(throwable.getMessage());
                        mView.showError("支付宝支付失败");
                    }
                });
        addDisposable(subscribe);
    }

    @Override
    public void payByWechat(RequestBody body) {
        // It uses the same failure text as payInsteadByWechat, so the message alone does not show
        // which WeChat flow failed.
        Disposable subscribe = retrofitHelper.postOrderPayByWechat(body).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<PayResultWechatBean>() {
                    @Override
                    public void accept(PayResultWechatBean bean) throws Exception {
                        mView.showWechatResult(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DebugLog.log(throwable.getMessage());
                        mView.showError("微信支付失败");
                    }
                });
        addDisposable(subscribe);
    }

    @Override
    public void payByAlipay(RequestBody body) {
        // Alipay payment ends in showAlipayResult; errors follow the same log-then-message path as
        // every method here.
        Disposable subscribe = retrofitHelper.postOrderPayByAlipay(body).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<PayResultAlipayBean>() {
                    @Override
                    public void accept(PayResultAlipayBean payResultAlipayBean) throws Exception {
                        mView.showAlipayResult(payResultAlipayBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DebugLog.log(throwable.getMessage());
                        mView.showError("支付宝支付失败");
                    }
                });
        addDisposable(subscribe);
    }
}
