/*
 * Manages third-party accounts linked to a user. queryThreeAccount reads the current bindings,
 * bindThreeAccount links an account using a map of fields built by the caller, and
 * unbindThreeAccount removes one by account type. Every call goes through the injected
 * RetrofitHelper, gives its subscription to the RxPresenter base and sends the outcome through its
 * own handler pair to a dedicated view method. Handler numbers do not follow declaration order:
 * the query uses handleResult2 and handleError2, binding uses the unnumbered pair, and unbinding
 * uses the third pair.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.RxPresenter;
import com.jalvotec.carbehalfservice.http.RetrofitHelper;
import com.jalvotec.carbehalfservice.http.RxUtil;
import com.jalvotec.carbehalfservice.model.bean.AccountThreeBean;
import com.jalvotec.carbehalfservice.model.bean.ResultDataBean;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import javax.inject.Inject;

public class ThreeAccountPresenter extends RxPresenter<ThreeAccountContract.View> implements ThreeAccountContract.Presenter {
    private RetrofitHelper retrofitHelper;

    @Inject
    public ThreeAccountPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }
    @Override
    public void queryThreeAccount(String id) {
        Disposable disposable = retrofitHelper.queryBindThreeAccount(id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(this::handleResult2, this::handleError2);
        addDisposable(disposable);
    }

    @Override
    public void bindThreeAccount(Map<String, Object> map) {
        // The map is passed as it is, with no check of its keys or value types, so the caller must
        // build exactly what the request expects.
        Disposable disposable = retrofitHelper.postBindThreeAccount(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(this::handleResult, this::handleError);
        addDisposable(disposable);
    }

    @Override
    public void unbindThreeAccount(String id, String unbindAccountType) {
        // unbindAccountType is a plain string forwarded unchanged, and no set of allowed types is
        // enforced here.
        Disposable disposable = retrofitHelper.postUnBindThreeAccount(id, unbindAccountType)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(this::handleResult3, this::handleError3);
        addDisposable(disposable);
    }

    @Override
    public void addDisposable(Disposable disposable) {
        super.addDisposable(disposable);
    }

    private void handleResult(ResultDataBean requestResultBean) throws Exception {
        mView.showBindResult(requestResultBean);
    }

    private void handleError(Throwable throwable) throws Exception {
        DebugLog.log("SettingPresenter-bindThreeAccount", throwable.getMessage());
        mView.showError("绑定失败");
    }

    private void handleResult2(AccountThreeBean requestResultBean) throws Exception {
        mView.showThreeAccount(requestResultBean);
    }

    private void handleError2(Throwable throwable) throws Exception {
        DebugLog.log("SettingPresenter-queryThreeAccount", throwable.getMessage());
        mView.showError("三方账号信息有误");
    }

    private void handleResult3(ResultDataBean requestResultBean) throws Exception {
        mView.showUnbindResult(requestResultBean);
    }

    private void handleError3(Throwable throwable) throws Exception {
        DebugLog.log("SettingPresenter-unBindThreeAccount", throwable.getMessage());
        mView.showError("解绑失败");
    }
}
