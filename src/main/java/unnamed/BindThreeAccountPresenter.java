/*
 * Runs each request of the third-party-account register screen through RetrofitHelper with
 * RxUtil's scheduler transformer. Every method has the same shape: the success goes to one view
 * callback, and the failure is logged and turned into a showError message. Each subscription is
 * passed to addDisposable, so the RxPresenter base can cancel it. Results are mapped to
 * AreaLevelView callbacks whose names do not match the request, so check the callback when
 * changing a call.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.RxPresenter;
import com.jalvotec.carbehalfservice.http.RetrofitHelper;
import com.jalvotec.carbehalfservice.http.RxUtil;
import com.jalvotec.carbehalfservice.model.bean.ResultDataBean;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.RequestBody;

/**
 * Presenter of registering by binding a third-party account. It implements the area/level contract,
 * so every result goes through an AreaLevelView callback.
 */
public class BindThreeAccountPresenter extends RxPresenter<AreaLevelContract.AreaLevelView> implements AreaLevelContract.AreaLevelPresenter {

    /**
     * Set once by the injected constructor and used by all four requests.
     */
    private RetrofitHelper retrofitHelper;

    @Inject
    public BindThreeAccountPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void loadCities() {
        // Cities go to showCityList.
        Disposable disposable = retrofitHelper.postQueryCity().compose(RxUtil.rxSchedulerHelper()).
                subscribe(cities -> mView.showCityList(cities), throwable -> {
                    // getMessage may be null. Only the log sees it; the view always gets a fixed
                    // message.
                    DebugLog.error(throwable.getMessage());
                    mView.showError("获取城市列表失败");
                });
        // Registered so the base class can cancel the request later.
        addDisposable(disposable);
    }

    @Override
    public void sendSms(String phone) {
        // The SMS reply goes to showAreaData, not to a callback of its own.
        Disposable disposable = retrofitHelper.fetchSms(phone).compose(RxUtil.<ResultDataBean>rxSchedulerHelper()).
                subscribe(requestResultBean -> mView.showAreaData(requestResultBean), throwable -> {
                    DebugLog.error(throwable.getMessage());
                    mView.showError("发送验证码失败");
                });
        addDisposable(disposable);
    }

    @Override
    public void queryRecommendLevel(RequestBody postBody) {
        // postBody is sent as the caller built it, and the reply goes to showLevelList.
        Disposable disposable = retrofitHelper.postRecommendLevel(postBody).compose(RxUtil.rxSchedulerHelper()).
                subscribe(levels -> mView.showLevelList(levels), throwable -> {
                    DebugLog.error(throwable.getMessage());
                    mView.showError("查询推荐人信息失败");
                });
        addDisposable(disposable);
    }


    @Override
    public void registerBindThreeAccount(Map<String, Object> map) {
        // The register result is delivered through showCityData, the same view type used for the
        // city list.
        Disposable disposable = retrofitHelper.postRegisterBindThreeAccount(map).compose(RxUtil.rxSchedulerHelper()).
                subscribe(accountBean -> mView.showCityData(accountBean), throwable -> {
                    DebugLog.error(throwable.getMessage());
                    mView.showError("注册失败");
                });
        addDisposable(disposable);

    }

    @Override
    public void addDisposable(Disposable disposable) {
        // Only forwards to RxPresenter's version.
        super.addDisposable(disposable);
    }
}
