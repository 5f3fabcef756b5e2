/*
 * Drives the pay-password reset flow. sendSms requests a verification code, and resetPayPassword
 * sends the account id, phone, code and new password, each through the injected RetrofitHelper.
 * Each call registers its subscription with the RxPresenter base and sends the outcome to the view
 * through its own result and error handler pair, so the two requests never share a handler.
 * Failures are logged with DebugLog, and the view gets a fixed message rather than the exception
 * text.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.RxPresenter;
import com.jalvotec.carbehalfservice.http.RetrofitHelper;
import com.jalvotec.carbehalfservice.http.RxUtil;
import com.jalvotec.carbehalfservice.model.bean.ResultDataBean;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class PayPasswordResetPresenter extends RxPresenter<ResetPayPasswordContract.ResetPayPasswordView> implements ResetPayPasswordContract.Presenter {
    private RetrofitHelper retrofitHelper;

    @Inject
    public PayPasswordResetPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void addDisposable(Disposable disposable) {
        super.addDisposable(disposable);
    }



    @Override
    public void sendSms(String phone) {
        Disposable disposable = retrofitHelper.fetchSms(phone)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(this::handleResult, this::handleError);
        addDisposable(disposable);
    }

    @Override
    public void resetPayPassword(String id, String phone, String code, String password) {
        // id is forwarded unchanged together with phone, code and password, and no argument is
        // checked here.
        Disposable disposable = retrofitHelper.resetPayPassword(id, phone, code, password)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(this::handleResult2, this::handleError2);
        addDisposable(disposable);
    }

    private void handleResult(@NonNull ResultDataBean requestResultBean) throws Exception {
        mView.onCodeSent(requestResultBean);
    }

    private void handleError(@NonNull Throwable throwable) throws Exception {
        DebugLog.log(throwable.getMessage());
        mView.showError("发送验证码失败");
    }

    private void handleResult2(@NonNull ResultListBean requestResultBean) throws Exception {
        // Success here means statusCode 200 exactly. A 202, for example, reports false with the
        // server's msg.
        if (requestResultBean.statusCode == 200) {
            mView.onResetResult(true, requestResultBean.msg);
        } else {
            mView.onResetResult(false, requestResultBean.msg);
        }
    }

    private void handleError2(@NonNull Throwable throwable) throws Exception {
        DebugLog.log(throwable.getMessage());
        mView.showError("重置支付密码失败");
    }
}
