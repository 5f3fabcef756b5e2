/*
 * Loads data for an auth-list screen: queryMyAllAuth fetches MyAuthBean entries by id, and
 * queryOrderInfo fetches orders from a request body. Both go through RetrofitHelper and RxUtil's
 * scheduler transformer and deliver results to AuthListView. On error both log with a tag and show
 * a fixed message, and both register their Disposable with the base presenter.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.RxPresenter;
import com.jalvotec.carbehalfservice.http.RetrofitHelper;
import com.jalvotec.carbehalfservice.http.RxUtil;
import com.jalvotec.carbehalfservice.model.bean.MyAuthBean;
import com.jalvotec.carbehalfservice.model.bean.OrderBean;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class OrderPresenter extends RxPresenter<AuthListContract.AuthListView> implements AuthListContract.AuthListPresenter {

    private RetrofitHelper retrofitHelper;
    @Inject
    public OrderPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper=retrofitHelper;
    }

    @Override
    public void queryMyAllAuth(String id) {
        // The whole ResultListBean of MyAuthBean entries is passed to showAuthList without being
        // unpacked.
        Disposable subscribe = retrofitHelper.postQueryMyAllAuth(id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResultListBean<MyAuthBean>>() {
                    // The RxJava @NonNull annotations only document that the values are non-null;
                    // they add no runtime check.
                    @Override
                    public void accept(@NonNull ResultListBean<MyAuthBean> beans) throws Exception {
                        mView.showAuthList(beans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        DebugLog.log("OrderPresenter-fetchMyAuth",throwable.getMessage());
                        mView.showError("查询权限失败");
                    }
                });
        addDisposable(subscribe);
    }

    @Override
    public void queryOrderInfo(RequestBody body) {
        // Only the orderInfo field of the response reaches the view. The rest of OrderBean is
        // dropped here, and a null orderInfo is passed on unchanged.
        Disposable subscribe = retrofitHelper.postQueryOrderInfo(body).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<OrderBean>() {
                    @Override
                    public void accept(OrderBean orderBean) throws Exception {
                        mView.showAuthOrders(orderBean.orderInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        DebugLog.log("OrderPresenter-fetchOrderList",throwable.getMessage());
                        mView.showError("查询订单有误");
                    }
                });
        addDisposable(subscribe);
    }
}
