/*
 * Fetches bulletin notifications for a notification view: a paged list and the details of a single
 * bulletin, each through one request on the injected RetrofitHelper. Both methods forward the
 * parsed result to mView, and their error consumers log the throwable's message and show a fixed
 * text. The Disposable is then kept via addDisposable. The two calls share nothing but the helper,
 * so a detail query needs no prior list query.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.RxPresenter;
import com.jalvotec.carbehalfservice.http.RetrofitHelper;
import com.jalvotec.carbehalfservice.http.RxUtil;
import com.jalvotec.carbehalfservice.model.bean.NotificationBean;
import com.jalvotec.carbehalfservice.model.bean.NotificationDetailBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

public class NotificationPresenter extends RxPresenter<NotificationContract.NotificationView> implements NotificationContract.NotificationPresenter {
    private RetrofitHelper helper;

    @Inject
    public NotificationPresenter(RetrofitHelper retrofitHelper){
        this.helper=retrofitHelper;
    }

    /**
     * offset and number go to postSelectBulletinList unchanged, with no range check here, so a
     * negative offset or a zero page size is passed on as is.
     */
    public void queryBulletinList(String id, int offset, int number) {
        Disposable disposable=helper.postSelectBulletinList(id,offset,number)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<List<NotificationBean>>() {
                    @Override
                    public void accept(List<NotificationBean> list) throws Exception {
                        mView.showNotifications(list);
                    }
                },new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        DebugLog.log(throwable.getMessage());
                        mView.showError("查询通知公告信息失败");
                    }
                });
        addDisposable(disposable);
    }

    /**
     * The id goes to postSelectOneBulletinDetails unchanged, and the result reaches
     * showNotificationDetail, a callback separate from the list one.
     */
    public void queryBulletinDetail(String id) {
        Disposable disposable=helper.postSelectOneBulletinDetails(id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<NotificationDetailBean>() {
                    @Override
                    public void accept(NotificationDetailBean bean) throws Exception {
                        mView.showNotificationDetail(bean);
                    }
                },new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        DebugLog.log(throwable.getMessage());
                        mView.showError("查询通知公告详情失败");
                    }
                });
        addDisposable(disposable);
    }
}
