/*
 * Fetches medal data and submits medal applications for a medal view, each as one network call
 * through the injected RetrofitHelper. Every public method follows the same path: it builds a
 * request and applies RxUtil.rxSchedulerHelper(). It then subscribes with a success consumer that
 * hands the result straight to mView and an error consumer that logs the message and shows a fixed
 * text, and registers the returned Disposable through addDisposable. The calls share only the
 * helper and the base presenter's disposables, so they can be made in any order.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.RxPresenter;
import com.jalvotec.carbehalfservice.http.RetrofitHelper;
import com.jalvotec.carbehalfservice.http.RxUtil;
import com.jalvotec.carbehalfservice.model.bean.AllMedalBean;
import com.jalvotec.carbehalfservice.model.bean.ModuleByMedalAllBean;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MedalPresenter extends RxPresenter<AllMedalContract.AllMedalView> implements AllMedalContract.AllMedalPresenter {
    /**
     * Set once by the injected constructor, used by every request and never reassigned.
     */
    private RetrofitHelper helper;

    @Inject
    public MedalPresenter(RetrofitHelper retrofitHelper){
        this.helper=retrofitHelper;
    }

    /**
     * Only delegates to RxPresenter, so disposal behaves exactly as in the base class.
     */
    @Override
    public void addDisposable(Disposable disposable) {
        super.addDisposable(disposable);
    }

    public void queryAllMedals() {
        Disposable disposable=helper.postQueryAllMedal()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<List<AllMedalBean>>() {
                    @Override
                    public void accept(List<AllMedalBean> list) throws Exception {
                        mView.showAllMedals(list);
                    }
                },new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DebugLog.log(throwable.getMessage());
                        mView.showError("查询勋章失败");
                    }
                });
        addDisposable(disposable);
    }

    /**
     * The result goes to showModuleMedals rather than showAllMedals, so the view receives the two
     * lists through separate callbacks.
     */
    public void queryModuleByMedal() {
        Disposable disposable= helper.postQueryAllModuleByMedal()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<List<ModuleByMedalAllBean>>() {
                    @Override
                    public void accept(List<ModuleByMedalAllBean> list) throws Exception {
                        mView.showModuleMedals(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DebugLog.log(throwable.getMessage());
                        mView.showError("查询勋章失败");
                    }
                });
        addDisposable(disposable);
    }

    /**
     * params is forwarded untouched to postApplyMedal, and the whole ResultListBean goes to the
     * view with no success check here, so the view must read the outcome itself.
     */
    public void applyMedal(Map<String, Object> params) {
        Disposable disposable= helper.postApplyMedal(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResultListBean>() {
                    @Override
                    public void accept(ResultListBean resultBean) throws Exception {
                        mView.showResultList(resultBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DebugLog.log(throwable.getMessage());
                        mView.showError("申请勋章失败");
                    }
                });
        addDisposable(disposable);
    }
}
