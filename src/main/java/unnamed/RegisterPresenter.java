/*
 * Supports sign-up by loading the city list, sending an SMS code, looking up referrer levels and
 * submitting the registration. Each public method issues one RetrofitHelper call, composes it with
 * RxUtil's scheduler helper, subscribes with a pair of private handlers by method reference, and
 * registers the subscription. The pairs are matched by suffix: none for the SMS code, 2 for
 * cities, 3 for referrer levels and 4 for registration. Errors are logged with DebugLog.log and
 * turned into fixed messages.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.RxPresenter;
import com.jalvotec.carbehalfservice.http.RetrofitHelper;
import com.jalvotec.carbehalfservice.http.RxUtil;
import com.jalvotec.carbehalfservice.model.bean.AccountBean;
import com.jalvotec.carbehalfservice.model.bean.CityBean;
import com.jalvotec.carbehalfservice.model.bean.LevelBean;
import com.jalvotec.carbehalfservice.model.bean.ResultDataBean;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class RegisterPresenter extends RxPresenter<RegisterContract.RegisterViewContract> implements RegisterContract.Presenter {
    /**
     * Injected once and shared by all four request methods.
     */
    private RetrofitHelper retrofitHelper;

    @Inject
    public RegisterPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void addDisposable(Disposable disposable) {
        super.addDisposable(disposable);
    }

    @Override
    public void loadCityList() {
        // Replies go to handleResult2 and handleError2, the city pair.
        Disposable disposable = retrofitHelper.postQueryCity()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(this::handleResult2, this::handleError2);
        addDisposable(disposable);
    }

    @Override
    public void sendSms(String phone) {
        // Uses the unsuffixed handlers, which report a sent code through onCodeSent.
        Disposable disposable = retrofitHelper.fetchSms(phone)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(this::handleResult, this::handleError);
        addDisposable(disposable);
    }

    @Override
    public void loadRecommendLevel(RequestBody body) {
        // The body is sent as the caller built it, and replies go to the pair numbered 3.
        Disposable disposable = retrofitHelper.postRecommendLevel(body)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(this::handleResult3, this::handleError3);
        addDisposable(disposable);
    }

    @Override
    public void register(RequestBody body) {
        // Of the four requests, only this one leads to a write to AppPrefs, through handleResult4.
        Disposable disposable = retrofitHelper.register(body)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(this::handleResult4, this::handleError4);
        addDisposable(disposable);
    }

    /**
     * 发送验证码
     */
    private void handleResult(@NonNull ResultDataBean requestResultBean) throws Exception {
        mView.onCodeSent(requestResultBean);
    }

    /**
     * 发送验证码
     */
    private void handleError(@NonNull Throwable throwable) throws Exception {
        DebugLog.log(throwable.getMessage());
        mView.showError("获取验证码失败");
    }

    /**
     * 加载城市列表
     */
    private void handleResult2(ResultListBean<CityBean> citys) throws Exception {
        mView.showCities(citys);
    }

    /**
     * 加载城市列表
     */
    private void handleError2(Throwable throwable) throws Exception {
        DebugLog.log(throwable.getMessage());
        mView.showError("获取城市列表失败");
    }

    /**
     * 加载推荐人信息
     */
    private void handleResult3(ResultListBean<LevelBean> bean) throws Exception {
        mView.showLevels(bean);
    }

    /**
     * 加载推荐人信息
     */
    private void handleError3(Throwable throwable) throws Exception {
        DebugLog.log(throwable.getMessage());
        mView.showError("查询推荐人信息失败");
    }

    /**
     * 注册
     */
    private void handleResult4(@NonNull ResultDataBean<AccountBean> accountBean) throws Exception {
        // On success the returned account id is stored before the view is told, so it is already
        // saved when onRegisterSuccess runs.
        if (accountBean.success) {
            // The success branch reads data.id, so it relies on data being present whenever
            // success is true.
            AppPrefs.setUserId(accountBean.data.id);
            mView.onRegisterSuccess();
        } else {
            // A rejected registration shows the server's own msg, while a request failure in
            // handleError4 shows a fixed text.
            mView.showError(accountBean.msg);
        }
    }

    /**
     * 注册
     */
    private void handleError4(@NonNull Throwable throwable) throws Exception {
        DebugLog.log(throwable.getMessage());
        mView.showError("注册失败");
    }
}
