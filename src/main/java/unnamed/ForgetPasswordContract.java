/*
 * Contract for resetting the login password. sendSms asks for a code and onCodeSent reports it.
 * Then resetPassword sends the phone, the code and the new password, and onResetResult gives
 * success plus a message.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.BasePresenter;
import com.jalvotec.carbehalfservice.base.BaseView;
import com.jalvotec.carbehalfservice.model.bean.ResultDataBean;

import io.reactivex.disposables.Disposable;

/**
 * 找回登录密码 Contract
 */
public interface ForgetPasswordContract {

    interface ForgetPasswordViewContract extends BaseView {
        /** 验证码发送结果 */
        void onCodeSent(ResultDataBean bean);

        /** 重置结果 */
        void onResetResult(boolean isSuccess, String msg);
    }

    interface Presenter extends BasePresenter<ForgetPasswordViewContract> {
        void sendSms(String phone);

        void resetPassword(String phone, String code, String password);

        void addDisposable(Disposable disposable);
    }
}
