/*
 * Pairs the reset pay password screen with its presenter: sendSms leads to onCodeSent, and
 * resetPayPassword to onResetResult with a success flag and a message.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.BasePresenter;
import com.jalvotec.carbehalfservice.base.BaseView;
import com.jalvotec.carbehalfservice.model.bean.ResultDataBean;

/**
 * 重置支付密码 Contract (screen and PayPasswordResetPresenter)
 */
public interface ResetPayPasswordContract {
  interface ResetPayPasswordView extends BaseView {
    /** 验证码发送结果 */
    void onCodeSent(ResultDataBean bean);

    /** 重置结果 */
    void onResetResult(boolean isSuccess, String msg);
  }

  interface Presenter extends BasePresenter<ResetPayPasswordView> {
    void sendSms(String phone);

    void resetPayPassword(String id, String phone, String code, String password);
  }
}
