/*
 * Drives the home screen by loading banner ads, loading the order list and updating the worker's
 * status. Each runs one RetrofitHelper call composed with RxUtil's scheduler helper. Successful
 * results go to the AdsOrderView, and failures are logged under a per-method tag and shown as a
 * fixed message. Every subscription is registered through addDisposable.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.RxPresenter;
import com.jalvotec.carbehalfservice.http.RetrofitHelper;
import com.jalvotec.carbehalfservice.http.RxUtil;
import com.jalvotec.carbehalfservice.model.bean.AdsBean;
import com.jalvotec.carbehalfservice.model.bean.OrderBean;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class HomePresenter extends RxPresenter<AdsOrderContract.AdsOrderView> implements AdsOrderContract.AdsOrderPresenter {

    private RetrofitHelper retrofitHelper;

    @Inject
    public HomePresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void loadAds(String json) {
        // The JSON string is wrapped into a request body by JsonRequestBuilder before the call, so
        // callers pass ready-made JSON text.
        Disposable disposable = retrofitHelper.fetchAds(JsonRequestBuilder.build(json)).
                compose(RxUtil.<AdsBean>rxSchedulerHelper()).
                subscribe(adsBean -> {
                    // A reply without advertisementInfo goes through showError, so a missing
                    // banner list reaches the view on the same path as a failed request, with its
                    // own message.
                    if (adsBean.advertisementInfo != null) {
                        mView.showAds(adsBean.advertisementInfo);
                    } else {
                        mView.showError("暂无轮播图");
                    }
                }, throwable -> {
                    DebugLog.error("HomePresenter-fetchAds", throwable.getMessage());
                    mView.showError("查询广告信息失败");
                });
        addDisposable(disposable);
    }

    @Override
    public void loadOrderList(RequestBody postBody) {
        // The prepared RequestBody is sent as given, and only the orderInfo part of the reply
        // reaches the view.
        Disposable disposable = retrofitHelper.postQueryOrderOnFirstState(postBody).
                compose(RxUtil.<OrderBean>rxSchedulerHelper()).subscribe(orderBean -> {
            // The success handler skips the view when mView is null, so a reply that arrives after
            // the view is gone is dropped.
            if (mView != null)
                mView.showOrderInfos(orderBean.orderInfo);
        }, throwable -> {
            DebugLog.error("HomePresenter-fetchOrderList", throwable.getMessage());
            mView.showError("查询订单信息失败");

        });
        addDisposable(disposable);
    }

    @Override
    public void updateWorkStatus(Map<String, Object> map) {
        // The map is sent as the request parameters, and the whole result bean goes to
        // showResultList for the view to read.
        Disposable disposable = retrofitHelper.postUpdateWorkState(map).compose(RxUtil.<ResultListBean>rxSchedulerHelper()).
                subscribe(resultListBean -> mView.showResultList(resultListBean), throwable -> {
                    DebugLog.error("HomePresenter-updateWorkStatus", throwable.getMessage());
                    mView.showError("更新状态失败");
                });
        addDisposable(disposable);
    }
}
