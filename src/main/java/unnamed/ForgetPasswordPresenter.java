/*
 * Drives the forgot-password screen. sendSms and resetPassword each start one network request
 * through the injected RetrofitHelper, register its subscription with the RxPresenter base, and
 * send the single result or error to the view held by that base. The two requests are independent
 * and use separate handler pairs, so an SMS failure and a reset failure show different messages.
 * The view decides the call order, and nothing here stops a reset before a code has been sent.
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

public class ForgetPasswordPresenter extends RxPresenter<ForgetPasswordContract.ForgetPasswordViewContract> implements ForgetPasswordContract.Presenter {
    private RetrofitHelper retrofitHelper;

    @Inject
    public ForgetPasswordPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void addDisposable(Disposable disposable) {
        super.addDisposable(disposable);
    }



    @Override
    public void sendSms(String phone) {
        // The subscription is registered right after subscribe so the base presenter owns it.
        // Results arrive through handleResult and failures through handleError.
        Disposable disposable = retrofitHelper.fetchSms(phone)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(this::handleResult, this::handleError);
        addDisposable(disposable);
    }

    @Override
    public void resetPassword(String phone, String code, String password) {
        Disposable disposable = retrofitHelper.resetPassword(phone, code, password)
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
        // Success depends on statusCode alone: 202 reports true, and any other code, such as 200,
        // reports false with the server's msg.
        if (requestResultBean.statusCode == 202) {
            mView.onResetResult(true, requestResultBean.msg);
        } else {
            mView.onResetResult(false, requestResultBean.msg);
        }
    }

    private void handleError2(@NonNull Throwable throwable) throws Exception {
        DebugLog.log(throwable.getMessage());
        mView.showError("重置密码失败");
    }
}
