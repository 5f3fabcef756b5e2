/*
 * Handles sign-in: requesting an SMS code, logging in by password, logging in by SMS code, or
 * logging in through a third-party account. Every method issues one RetrofitHelper call, composes
 * it with RxUtil's scheduler helper, subscribes with a success and an error consumer, and
 * registers the result through addDisposable. Only the third-party path writes the user id, token
 * and phone into AppPrefs. The password and code paths hand the AccountBean to the view and store
 * nothing here. Failures are logged and reported with a message.
 */
package unnamed;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.base.RxPresenter;
import com.jalvotec.carbehalfservice.http.RetrofitHelper;
import com.jalvotec.carbehalfservice.http.RxUtil;
import com.jalvotec.carbehalfservice.model.bean.AccountBean;
import com.jalvotec.carbehalfservice.model.bean.ResultDataBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

import javax.inject.Inject;

/**
 * Login screen presenter. Password, SMS code and third-party login all report through AccountView.
 */
public class LoginPresenter extends RxPresenter<AccountContract.AccountView> implements AccountContract.AccountPresenter {

    /**
     * Set once by the injected constructor and used by every request method.
     */
    private RetrofitHelper retrofitHelper;

    @Inject
    public LoginPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * 使用 {@link Consumer} 处理
     *
     * @param phone 手机号
     */
    @Override
    public void sendVerificationCode(String phone) {
        // The reply bean is passed whole to showAccountResult, so the view checks whether the code
        // was actually sent.
        Disposable disposable = retrofitHelper.fetchSms(phone).compose(RxUtil.<ResultDataBean>rxSchedulerHelper()).
                subscribe(new Consumer<ResultDataBean>() {
                    @Override
                    public void accept(@NonNull ResultDataBean requestResultBean) throws Exception {
                        mView.showAccountResult(requestResultBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        DebugLog.error("LoginPresenter-getVerificationCode", throwable.getMessage());
                        // Unlike the login failures, this text comes from a string resource
                        // through ResourceUtil rather than a literal, so it can be changed without
                        // touching this code.
                        mView.showError(ResourceUtil.getString(R.string.send_verification_code_failure));
                    }
                });

        addDisposable(disposable);//订阅获取验证码请求
    }

    @Override
    public void login(String phoneNum, String psw) {
        // Password and code logins both end in showAccount with the same bean type, so the view
        // handles them alike; nothing is saved to AppPrefs on these paths.
        Disposable disposable = retrofitHelper.login(phoneNum, psw).compose(RxUtil.<AccountBean>rxSchedulerHelper()).
                subscribe(new Consumer<AccountBean>() {
                    @Override
                    public void accept(@NonNull AccountBean requestResultBean) throws Exception {
                        mView.showAccount(requestResultBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        DebugLog.error(throwable.getMessage());
                        mView.showError("登录失败");
                    }
                });
        addDisposable(disposable);//订阅登录请求
    }

    @Override
    public void loginByCode(String phoneNum, String code) {
        Disposable disposable = retrofitHelper.loginCode(phoneNum, code).compose(RxUtil.<AccountBean>rxSchedulerHelper()).
                subscribe(new Consumer<AccountBean>() {
                    @Override
                    public void accept(@NonNull AccountBean requestResultBean) throws Exception {
                        mView.showAccount(requestResultBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        DebugLog.error(throwable.getMessage());
                        mView.showError("登录失败");
                    }
                });
        addDisposable(disposable);//订阅登录请求
    }


    @Override
    public void loginByThirdParty(Map<String, Object> map) {
        // The map carries the third-party account fields exactly as the caller built them.
        Disposable disposable = retrofitHelper.postThreeAccountLogin(map).compose(RxUtil.<AccountBean>rxSchedulerHelper()).
                subscribe(new Consumer<AccountBean>() {
                    @Override
                    public void accept(AccountBean account) throws Exception {
                        // Only status 200 saves the session. The id, token and moblie_no are
                        // written to AppPrefs before the view is told, so they are already stored
                        // when showAccountUpdate runs. Other codes skip the save, yet the view is
                        // still called and must check statusCode itself.
                        if (account.statusCode == 200) {
                            AppPrefs.setUserId(account.id);
                            AppPrefs.setToken(account.token);
                            AppPrefs.setUserPhone(account.moblie_no);
                        }
                        mView.showAccountUpdate(account);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DebugLog.error(throwable.getMessage());
                        mView.showError("登录失败");
                    }
                });
        addDisposable(disposable);//订阅登录请求
    }

    /**
     * Delegates to the parent with no change.
     */
    @Override
    public void addDisposable(Disposable disposable) {
        super.addDisposable(disposable);
    }
}
