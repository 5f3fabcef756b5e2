/*
 * Fetches the module list, stores it and broadcasts it, without using a view. On a successful
 * reply with non-null data, the data is first written through the app component's realm helper. It
 * is then posted on the default EventBus as a ModuleEvent, so subscribers receive it after it is
 * stored. Failures are only logged.
 */
package unnamed;

import com.jalvotec.carbehalfservice.app.App;
import com.jalvotec.carbehalfservice.base.RxPresenter;
import com.jalvotec.carbehalfservice.http.RetrofitHelper;
import com.jalvotec.carbehalfservice.http.RxUtil;
import com.jalvotec.carbehalfservice.model.event.ModuleEvent;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class ModulePresenter extends RxPresenter<NoOpView> implements ModuleContract {

    private RetrofitHelper retrofitHelper;

    @Inject
    public ModulePresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        initData();
    }

    @Override
    public void loadModules() {
        Disposable disposable = retrofitHelper.postAllModule().compose(RxUtil.rxSchedulerHelper())
                .subscribe(resultListBean -> {
                    // Both success and non-null data are required; a reply that fails either check
                    // is ignored, with no event and no log.
                    if (resultListBean.success && resultListBean.data != null) {
                        App.getAppComponent().realmHelper().insertModule(resultListBean.data);
                        EventBus.getDefault().post(new ModuleEvent(resultListBean.data));
                    }
                }, throwable -> {
                    // Nothing is shown or posted on failure, so listeners simply receive no
                    // ModuleEvent.
                    DebugLog.error("HomePresenter-fetchModule", throwable.getMessage());
                });

        addDisposable(disposable);
    }

    private void initData() {
    }

    @Override
    public void addDisposable(Disposable disposable) {
        super.addDisposable(disposable);
    }
}
