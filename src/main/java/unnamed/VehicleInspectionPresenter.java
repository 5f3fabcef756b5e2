/*
 * Supports a vehicle inspection form: it fetches the inspection items for a check class, saves the
 * filled-in form and uploads photos one multipart part at a time. Each call runs through
 * RetrofitHelper and RxUtil's scheduler transformer and reports to InspectCarTableView. There,
 * showResultList and showResultUpdate separate a save result from an upload result, although both
 * carry a ResultListBean.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.RxPresenter;
import com.jalvotec.carbehalfservice.http.RetrofitHelper;
import com.jalvotec.carbehalfservice.http.RxUtil;
import com.jalvotec.carbehalfservice.model.bean.InspectCarTableBean;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class VehicleInspectionPresenter extends RxPresenter<InspectCarTableContract.InspectCarTableView> implements InspectCarTableContract.InspectCarTablePresenter {
    private RetrofitHelper retrofitHelper;
    @Inject
    public VehicleInspectionPresenter(RetrofitHelper helper) {
        this.retrofitHelper=helper;
    }

    @Override
    public void queryVehicleInspectionProject(String checkClass) {
        // The list of InspectCarTableBean items goes straight to showInspectTable; an empty list
        // is shown like any other.
        Disposable subscribe = retrofitHelper.vehicleInspectionProject(checkClass).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<List<InspectCarTableBean>>() {
                    @Override
                    public void accept(List<InspectCarTableBean> inspectCarTableBeans) throws Exception {
                        mView.showInspectTable(inspectCarTableBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The two form calls pass the throwable's own message to the view and log
                        // nothing, so the user sees the raw error text, which can be null.
                        mView.showError(throwable.getMessage());
                    }
                });
        addDisposable(subscribe);
    }

    @Override
    public void saveVehicleInspectionInfo(RequestBody params) {
        // The caller builds the RequestBody; the presenter only forwards it.
        Disposable subscribe = retrofitHelper.saveVehicleInspectionInfo(params).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResultListBean>() {
                    @Override
                    public void accept(ResultListBean resultListBean) throws Exception {
                        mView.showResultList(resultListBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showError(throwable.getMessage());
                    }
                });
        addDisposable(subscribe);
    }

    @Override
    public void uploadPhoto(MultipartBody.Part part) {
        // Each call sends a single MultipartBody.Part, so uploading several photos takes one call,
        // and one Disposable, per part.
        Disposable subscribe = retrofitHelper.uploadFile(part)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResultListBean>() {
                    @Override
                    public void accept(ResultListBean resultListBean) throws Exception {
                        mView.showResultUpdate(resultListBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Unlike the two form calls, upload errors are logged and replaced by a
                        // fixed retry message.
                        DebugLog.log(throwable.getMessage());
                        mView.showError("上传图片失败,请重试");
                    }
                });
        addDisposable(subscribe);
    }
}
