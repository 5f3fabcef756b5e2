/*
 * Drives the order lifecycle for the location view: detail lookup, accepting, heading to the start
 * place, arriving at the end place, cancelling, hanging up and resuming an order, and polling the
 * user location. Each one-shot method posts the given RequestBody through RetrofitHelper, composes
 * RxUtil's scheduler transformer and sends the single result to its own view callback. The view
 * therefore tells the steps apart by which show method fires, not by the bean type. Errors are
 * logged and replaced by a fixed message through showError. fetchUserLocation differs because it
 * repeats its request on a timer. Every subscription is handed to the RxPresenter base through
 * addDisposable.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.RxPresenter;
import com.jalvotec.carbehalfservice.http.RetrofitHelper;
import com.jalvotec.carbehalfservice.http.RxUtil;
import com.jalvotec.carbehalfservice.model.bean.OrderDetailBean;
import com.jalvotec.carbehalfservice.model.bean.ResultDataBean;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;
import com.jalvotec.carbehalfservice.model.bean.UserLocationDetailBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class OrderOperatePresenter extends RxPresenter<OrderUserLocationContract.OrderUserLocationView> implements OrderUserLocationContract.OrderUserLocationPresenter {

    private RetrofitHelper retrofitHelper;

    @Inject
    public OrderOperatePresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * 查询订单详情
     *
     * @param body
     */
    public void queryOrderDetail(RequestBody body) {
        // Performs the same lookup as in the other presenters, but the log call carries a tag, so
        // failures of this request can be told apart in the log.
        Disposable disposable = retrofitHelper.postQueryOrderDetails(body)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<OrderDetailBean>() {
                    @Override
                    public void accept(OrderDetailBean orderDetailBean) throws Exception {
                        mView.showOrderDetail(orderDetailBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        DebugLog.log("postQueryOrderDetails", throwable.getMessage());
                        mView.showError("查询订单详情有误");
                    }
                });
        addDisposable(disposable);
    }

    public void hangUp(RequestBody body) {
        // Hangs up through postHangUp. Success goes to showDataResult, while reHangUp uses
        // showDataUpdate for the same ResultDataBean type.
        Disposable disposable = retrofitHelper.postHangUp(body)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResultDataBean>() {
                    @Override
                    public void accept(ResultDataBean resultDataBean) throws Exception {
                        mView.showDataResult(resultDataBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DebugLog.log(throwable.getMessage());
                        // Every one-shot call here reports failure only through showError. The
                        // view can tell which operation failed only from the message text.
                        mView.showError("挂起订单失败");
                    }
                });
        addDisposable(disposable);
    }

    /**
     * 恢复订单
     *
     * @param body
     */
    public void reHangUp(RequestBody body) {
        Disposable disposable = retrofitHelper.postReHangUp(body)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResultDataBean>() {
                    @Override
                    public void accept(ResultDataBean resultDataBean) throws Exception {
                        // Resume results reach showDataUpdate, which keeps them apart from hang-up
                        // results on the view side.
                        mView.showDataUpdate(resultDataBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DebugLog.log(throwable.getMessage());
                        mView.showError("恢复订单失败");
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Success is delivered through showListResult. goToStartPlace, arriveAtEndPlace and
     * cancelOrder return the same bean type but use showListUpdate, showArriveResult and
     * showCancelResult.
     */
    public void acceptOrder(RequestBody body) {
        Disposable disposable = retrofitHelper.postAcceptOrder(body)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResultListBean>() {
                    @Override
                    public void accept(ResultListBean resultListBean) throws Exception {
                        mView.showListResult(resultListBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        DebugLog.log("postAcceptOrder", throwable.getMessage());
                        mView.showError("接单失败");
                    }
                });
        addDisposable(disposable);
    }

    public void goToStartPlace(RequestBody body) {
        Disposable disposable = retrofitHelper.postGoStartPlace(body)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResultListBean>() {
                    @Override
                    public void accept(ResultListBean resultListBean) throws Exception {
                        mView.showListUpdate(resultListBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        DebugLog.log(throwable.getMessage());
                        mView.showError("出发失败");
                    }
                });
        addDisposable(disposable);
    }


    public void arriveAtEndPlace(RequestBody body) {
        Disposable disposable = retrofitHelper.postEndPlace(body)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResultListBean>() {
                    @Override
                    public void accept(ResultListBean resultListBean) throws Exception {
                        mView.showArriveResult(resultListBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        DebugLog.log(throwable.getMessage());
                        mView.showError("到达失败");
                    }
                });
        addDisposable(disposable);
    }

    public void cancelOrder(RequestBody body) {
        Disposable disposable = retrofitHelper.postCancelOrder(body)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResultListBean>() {
                    @Override
                    public void accept(ResultListBean resultListBean) throws Exception {
                        mView.showCancelResult(resultListBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        DebugLog.log(throwable.getMessage());
                        mView.showError("取消订单失败");
                    }
                });
        addDisposable(disposable);
    }

    public void fetchUserLocation(final RequestBody body) {
        // Observable.interval emits its first tick only after 5 seconds and then every 5 seconds,
        // so the first location arrives no sooner than that. flatMap leaves earlier requests
        // running, so slow responses can overlap and arrive out of order.
        Disposable disposable = Observable.interval(5, TimeUnit.SECONDS).flatMap(new Function<Long, ObservableSource<UserLocationDetailBean>>() {
            @Override
            public ObservableSource<UserLocationDetailBean> apply(Long aLong) throws Exception {
                // The same RequestBody object captured by the final parameter is sent on every
                // tick. The tick counter in aLong is ignored.
                return retrofitHelper.postUserLocationDetail(body);
            }
        }).compose(RxUtil.<UserLocationDetailBean>rxSchedulerHelper()).subscribe(new Consumer<UserLocationDetailBean>() {
            @Override
            public void accept(UserLocationDetailBean userLocationDetailBean) throws Exception {
                // Called once for each successful poll, about every 5 seconds while the stream
                // lives.
                mView.showUserLocation(userLocationDetailBean);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // An error from any single request ends the whole stream, so polling stops after
                // the first failure and is not restarted here. Calling fetchUserLocation again
                // starts a fresh stream.
                DebugLog.log("OrderAcceptPresenter-fetchUserLocation", throwable.getMessage());
                mView.showError("获取用户位置失败");
            }
        });
        // Each call subscribes a separate polling stream that runs until this Disposable is
        // disposed. Repeated calls without disposal poll in parallel.
        addDisposable(disposable);
    }

    @Override
    public void addDisposable(Disposable disposable) {
        // Only delegates to RxPresenter, so registration behaves exactly as in the base class.
        super.addDisposable(disposable);
    }
}
