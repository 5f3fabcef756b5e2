/*
 * Loads the medals for a given id for a medal view with one request through the injected
 * RetrofitHelper. On success it passes the ResultListBean to mView, and on failure it logs and
 * shows a fixed message.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.RxPresenter;
import com.jalvotec.carbehalfservice.http.RetrofitHelper;
import com.jalvotec.carbehalfservice.http.RxUtil;
import com.jalvotec.carbehalfservice.model.bean.MyMedalBean;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class MyMedalPresenter extends RxPresenter<MedalContract.MedalView> implements MedalContract.MedalPresenter {
    private RetrofitHelper helper;

    @Inject
    public MyMedalPresenter(RetrofitHelper retrofitHelper){
        this.helper=retrofitHelper;
    }

    /**
     * id is passed unchanged to postCheckOutMyMedal, and the whole typed ResultListBean reaches
     * showMedals, so any success flag inside it is left to the view.
     */
    public void queryMyMedal(String id) {
        Disposable disposable=helper.postCheckOutMyMedal(id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResultListBean<MyMedalBean>>() {
                    @Override
                    public void accept(ResultListBean<MyMedalBean> medalBean) throws Exception {
                        mView.showMedals(medalBean);
                    }
                },new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        DebugLog.log(throwable.getMessage());
                        mView.showError("查询我的权限失败");
                    }
                });
        // Handing the Disposable to the base presenter is the only place this subscription is
        // kept; without it nothing here could cancel the request.
        addDisposable(disposable);
    }
}
