/*
 * Submits identity verification data with uploaded files and reports the server's reply to a
 * ResultListView. The single request sends a parameter map and a list of multipart parts in one
 * RetrofitHelper call, composed with RxUtil's scheduler helper. The subscription is registered
 * through addDisposable, and a failure is logged and shown as a fixed message.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.RxPresenter;
import com.jalvotec.carbehalfservice.http.RetrofitHelper;
import com.jalvotec.carbehalfservice.http.RxUtil;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MultipartBody;

public class IdentityVerifyPresenter extends RxPresenter<ResultListContract.ResultListView> implements IdentityVerifyContract.IdentityVerifyPresenter {

    private RetrofitHelper retrofitHelper;

    @Inject
    public IdentityVerifyPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }


    @Override
    public void verifyIdentity(Map<String, Object> params, List<MultipartBody.Part> files) {
        // params and files travel together in one request. The result bean is passed to the view
        // without checking its status, so the view must tell success apart from a rejected
        // submission.
        Disposable disposable = retrofitHelper.postIdentityVerification(params, files).
                compose(RxUtil.<ResultListBean>rxSchedulerHelper()).
                subscribe(new Consumer<ResultListBean>() {
                    @Override
                    public void accept(ResultListBean bean) throws Exception {
                        mView.showResultList(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        DebugLog.error(throwable.getMessage());
                        mView.showError("实名认证失败");
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Forwards to the parent without change.
     */
    @Override
    public void addDisposable(Disposable disposable) {
        super.addDisposable(disposable);
    }
}
