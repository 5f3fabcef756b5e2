/*
 * Loads the inspection table for one order and check class through RetrofitHelper. It passes the
 * resulting list, or the error text, to the view held by the RxPresenter base.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.RxPresenter;
import com.jalvotec.carbehalfservice.http.RetrofitHelper;
import com.jalvotec.carbehalfservice.http.RxUtil;
import com.jalvotec.carbehalfservice.model.bean.InspectCarTableBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class InspectCarPresenter extends RxPresenter<InspectCarTableContract.InspectCarTableView> {
    private RetrofitHelper retrofitHelper;

    @Inject
    public InspectCarPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void loadInspectionTable(String orderNo, String checkClass) {
        Disposable disposable = retrofitHelper.selectVehicleInspectionInfo(orderNo, checkClass)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(this::handleResult, this::handleError);
        addDisposable(disposable);
    }

    private void handleResult(List<InspectCarTableBean> list) {
        mView.showInspectTable(list);
    }

    private void handleError(Throwable throwable) {
        // Shows the exception's own message without logging it, instead of a fixed text.
        // getMessage can return null for exceptions built without a message.
        mView.showError(throwable.getMessage());
    }
}
