/*
 * Queries service friends for a friend view with one request through the injected RetrofitHelper.
 * It forwards the MyServiceFriendBean to mView on success, and on failure logs the message and
 * shows a fixed text.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.RxPresenter;
import com.jalvotec.carbehalfservice.http.RetrofitHelper;
import com.jalvotec.carbehalfservice.http.RxUtil;
import com.jalvotec.carbehalfservice.model.bean.MyServiceFriendBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

import javax.inject.Inject;

public class ServiceFriendPresenter extends RxPresenter<ServiceFriendContract.ServiceFriendView> implements ServiceFriendContract.ServiceFriendPresenter {
    private RetrofitHelper helper;

    @Inject
    public ServiceFriendPresenter(RetrofitHelper retrofitHelper){
        this.helper=retrofitHelper;
    }

    /**
     * params is handed to postMyServiceFriend unchanged, so any paging or filter keys must be set
     * by the caller. The subscription is kept only through addDisposable.
     */
    public void queryServiceFriends(Map<String, Object> params) {
        Disposable disposable=helper.postMyServiceFriend(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MyServiceFriendBean>() {
                    @Override
                    public void accept(MyServiceFriendBean friendBean) throws Exception {
                        mView.showServiceFriend(friendBean);
                    }
                },new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        DebugLog.log(throwable.getMessage());
                        mView.showError("查询好友信息失败");
                    }
                });
        addDisposable(disposable);
    }
}
