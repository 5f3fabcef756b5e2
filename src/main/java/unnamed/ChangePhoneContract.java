/*
 * Presenter side of changing the bound phone number. First sendVerificationCode sends a code to
 * the new number, then changeMobilePhone submits the token, the old and new numbers and the code.
 * Replies go to a ResultDataView.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.BasePresenter;

import io.reactivex.disposables.Disposable;

/**
 * 更换手机号 Contract. The screen is a ResultDataContract.ResultDataView.
 */
public interface ChangePhoneContract {

  interface ChangePhonePresenter extends BasePresenter<ResultDataContract.ResultDataView> {
    /** 发送验证码到新手机号 */
    void sendVerificationCode(String phone);

    /** 提交新手机号和验证码 */
    void changeMobilePhone(String token, String oldPhone, String newPhone, String verificationCode);

    void addDisposable(Disposable disposable);
  }
}
