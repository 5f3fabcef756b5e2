/*
 * Serves an order-status screen with two separate Rx requests. One fetches an order's details from
 * RetrofitHelper and hands them to the view; the other subscribes to a countdown stream and
 * forwards each emitted integer to the view as a status. Both pass through RxUtil's scheduler
 * transformer and register their Disposable with the RxPresenter base, whose mView field receives
 * every result.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.RxPresenter;
import com.jalvotec.carbehalfservice.http.RetrofitHelper;
import com.jalvotec.carbehalfservice.http.RxUtil;
import com.jalvotec.carbehalfservice.model.bean.OrderDetailBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class OrderCountdownPresenter extends RxPresenter<OrderStatusContract.OrderStatusView> implements OrderStatusContract.OrderStatusPresenter {
    private RetrofitHelper retrofitHelper;
    @Inject
    public OrderCountdownPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper=retrofitHelper;
    }

    @Override
    public void queryOrderDetails(RequestBody body) {
        // On success the bean goes to showOrderDetail unchanged; on failure the throwable's
        // message is logged and the view gets a fixed error text instead.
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
                        mView.showError("请求订单详情失败");
                    }
                });
        addDisposable(subscribe);
    }

    @Override
    public void startCountdown(int duration_seconds) {
        // Each integer that RetrofitHelper.countdown emits for this duration is unboxed and passed
        // to showStatus, so the view gets one call per emission.
        Disposable subscribe = retrofitHelper.countdown(duration_seconds)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        mView.showStatus(integer.intValue());
                    }
                });
        addDisposable(subscribe);
    }
}
