/*
 * Sends a new pay password for an account id through RetrofitHelper and passes the raw result bean
 * to the view. The view must judge success itself, because no status code is checked here. Network
 * failures are logged and reported with a fixed message, and the subscription is registered with
 * the RxPresenter base.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.RxPresenter;
import com.jalvotec.carbehalfservice.http.RetrofitHelper;
import com.jalvotec.carbehalfservice.http.RxUtil;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class SetPayPasswordPresenter extends RxPresenter<SetPayPasswordContract.SetPayPasswordView> implements SetPayPasswordContract.Presenter {
    private RetrofitHelper retrofitHelper;

    @Inject
    public SetPayPasswordPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void addDisposable(Disposable disposable) {
        super.addDisposable(disposable);
    }



    @Override
    public void setPayPassword(String id, String password) {
        // id and password are forwarded unchanged, and no length or format rule is applied here.
        Disposable disposable = retrofitHelper.postSetPayPassword(id, password)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(this::handleResult, this::handleError);
        addDisposable(disposable);
    }

    private void handleResult(ResultListBean requestResultBean) throws Exception {
        mView.onSetPasswordResult(requestResultBean);
    }

    private void handleError(@NonNull Throwable throwable) throws Exception {
        DebugLog.log(throwable.getMessage());
        mView.showError("设置支付密码失败");
    }
}
