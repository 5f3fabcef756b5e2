/*
 * Loads the wallet summary and the remaining places list for a wallet view, each through one
 * request on the injected RetrofitHelper. Each method forwards the parsed result to mView, logs
 * failures through DebugLog and shows a fixed error text. It then keeps the Disposable via
 * addDisposable. The two queries share only the helper.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.RxPresenter;
import com.jalvotec.carbehalfservice.http.RetrofitHelper;
import com.jalvotec.carbehalfservice.http.RxUtil;
import com.jalvotec.carbehalfservice.model.bean.RemaningPlacesBean;
import com.jalvotec.carbehalfservice.model.bean.WalletBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

public class WalletPresenter extends RxPresenter<WalletContract.WalletView> implements WalletContract.WalletPresenter {
    private RetrofitHelper helper;

    @Inject
    public WalletPresenter(RetrofitHelper retrofitHelper){
        this.helper=retrofitHelper;
    }

    /**
     * userId is passed to postMyWallet unchanged, and the WalletBean reaches showWallet without
     * checks here.
     */
    public void queryWallet(String userId) {
        Disposable disposable=helper.postMyWallet(userId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<WalletBean>() {
                    @Override
                    public void accept(WalletBean bean) throws Exception {
                        mView.showWallet(bean);
                    }
                },new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // This error consumer is required: with no error callback, RxJava 2 throws
                        // OnErrorNotImplementedException when a request fails. getMessage() may be
                        // null.
                        DebugLog.log(throwable.getMessage());
                        mView.showError("查询账户信息失败");
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Returns a list of RemaningPlacesBean. An empty list is still passed to showRemainingPlaces,
     * so the view decides how to present no places.
     */
    public void queryRemainingPlaces(String id) {
        Disposable disposable=helper.postRemaningPlaces(id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<List<RemaningPlacesBean>>() {
                    @Override
                    public void accept(List<RemaningPlacesBean> list) throws Exception {
                            mView.showRemainingPlaces(list);
                    }
                },new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        DebugLog.log(throwable.getMessage());
                        // Any throwable ends here, so every kind of failure shows the same fixed
                        // text, and only the log keeps the underlying message.
                        mView.showError("查询剩余名额失败");
                    }
                });
        addDisposable(disposable);
    }
}
