/*
 * Sends order requests through the injected RetrofitHelper and reports each outcome to the
 * attached view: an order detail lookup, car info entry with multipart parts, order creation and a
 * single-file upload. Each method builds the request observable, composes RxUtil's scheduler
 * transformer, subscribes with one success consumer and one error consumer, and registers the
 * resulting Disposable with the RxPresenter base. A failure logs only the throwable's message, and
 * the view gets a fixed text through showError, so the cause is not passed on.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.RxPresenter;
import com.jalvotec.carbehalfservice.http.RetrofitHelper;
import com.jalvotec.carbehalfservice.http.RxUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class OrderCreatePresenter extends RxPresenter<OrderOperationContract.OrderOperationView> implements OrderOperationContract.OrderOperationPresenter {

    private RetrofitHelper retrofitHelper;

    @Inject
    public OrderCreatePresenter(RetrofitHelper retrofitHelper) {
        // The only collaborator. Every request method in this class calls through it.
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
                .subscribe(orderDetailBean -> mView.showOrderDetail(orderDetailBean), throwable -> {
                    DebugLog.log(throwable.getMessage());
                    mView.showError("查询订单详情失败");
                });
        addDisposable(disposable);
    }

    /**
     * 录入车辆信息
     *
     * @param fields
     */
    public void entryCarInfo(Map<String, Object> fields, List<MultipartBody.Part> parts) {
        // Form fields and file parts go out in a single call. Success is routed to showResultList.
        Disposable disposable = retrofitHelper.entryCarInfo(fields, parts)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(resultListBean -> mView.showResultList(resultListBean), throwable -> {
                    DebugLog.log(throwable.getMessage());
                    mView.showError("录入车辆信息失败");
                });
        addDisposable(disposable);
    }

    /**
     * 生成订单
     *
     * @param body
     */
    public void createOrder(RequestBody body) {
        Disposable disposable = retrofitHelper.postOrderCreate(body)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(resultListBean -> mView.showResultUpdate(resultListBean), throwable -> {
                    DebugLog.log(throwable.getMessage());
                    mView.showError("订单生成失败");
                });
        addDisposable(disposable);
    }

    /**
     * 上传文件
     *
     * @param part
     */
    public void uploadFile(MultipartBody.Part part) {
        // Success goes to showResultCancel rather than a callback of its own, so the view must
        // handle that method for uploads.
        Disposable disposable = retrofitHelper.uploadFile(part)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(resultListBean -> mView.showResultCancel(resultListBean), throwable -> {
                    DebugLog.log(throwable.getMessage());
                    mView.showError("上传文件失败,请重试");
                });
        addDisposable(disposable);
    }


    @Override
    public void addDisposable(Disposable disposable) {
        super.addDisposable(disposable);
    }
}
