/*
 * Serves the customer follow-up screen: it loads order details, cancels an order, adds a follow-up
 * record and lists the records for an order. Each method builds a request through RetrofitHelper
 * and composes RxUtil's scheduler transformer. It then subscribes with a success consumer that
 * forwards the result to one view callback and an error consumer that logs the message and shows a
 * fixed text. Finally it registers the Disposable with the RxPresenter base. The methods share no
 * state beyond the injected helper and the view, and none of them depends on another being called
 * first.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.RxPresenter;
import com.jalvotec.carbehalfservice.http.RetrofitHelper;
import com.jalvotec.carbehalfservice.http.RxUtil;
import com.jalvotec.carbehalfservice.model.bean.OrderDetailBean;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;
import com.jalvotec.carbehalfservice.model.bean.ReturnRecordBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class ReturnRecordPresenter extends RxPresenter<ReturnOrderContract.ReturnOrderView> implements ReturnOrderContract.ReturnOrderPresenter{

    private RetrofitHelper retrofitHelper;

    @Inject
    public ReturnRecordPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * 查询订单详情
     *
     * @param body
     */
    public void queryOrderDetail(RequestBody body) {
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
                        // Only the throwable's message is logged, so the stack trace is lost. The
                        // view receives a fixed text whatever the cause.
                        DebugLog.log(throwable.getMessage());
                        mView.showError("查询订单详情失败");
                    }
                });
        addDisposable(disposable);
    }


    /**
     * 取消订单
     *
     * @param body
     */
    public void cancelOrder(RequestBody body) {
        Disposable disposable = retrofitHelper.postCancelOrder(body)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResultListBean>() {
                    @Override
                    public void accept(ResultListBean resultListBean) throws Exception {
                        // Unlike in OrderOperatePresenter, a cancel result here is delivered to
                        // showResultList.
                        mView.showResultList(resultListBean);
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

    /**
     * 插入客户回访记录
     *
     * @param params
     */
    public void addReturnRecord(Map<String, Object> params){
        // Parameters are passed as a plain map rather than a RequestBody, and RetrofitHelper
        // decides how they are encoded.
        Disposable disposable = retrofitHelper.addReturnRecord(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResultListBean>() {
                    @Override
                    public void accept(ResultListBean resultListBean) throws Exception {
                        // Success is routed to showResultUpdate, apart from the showResultList
                        // used by cancelOrder, though both carry a ResultListBean.
                        mView.showResultUpdate(resultListBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        DebugLog.log(throwable.getMessage());
                        mView.showError("增加回访记录失败");
                    }
                });
        addDisposable(disposable);
    }

    /**
     *  查询回访记录
     *
     * @param orderId
     */
    public void queryReturnRecords(String orderId){
        // Only the order id is sent, and the helper already returns the records as a list.
        Disposable disposable = retrofitHelper.postReturnRecord(orderId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<List<ReturnRecordBean>>() {
                    @Override
                    public void accept(List<ReturnRecordBean> RecordList) throws Exception {
                        // The list is passed to the view as received, with no null check or
                        // sorting here, so an empty list reaches showReturnRecords unchanged.
                        mView.showReturnRecords(RecordList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        DebugLog.log(throwable.getMessage());
                        mView.showError("查询回访记录失败");
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void addDisposable(Disposable disposable) {
        // Only delegates to RxPresenter, so registration behaves as in the base class.
        super.addDisposable(disposable);
    }
}
