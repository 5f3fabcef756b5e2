/*
 * Requests an SMS code and submits a phone number change, reporting each outcome to a
 * ResultDataView. Both methods build one call on RetrofitHelper and compose it with RxUtil's
 * scheduler helper. Each subscribes with a success and an error handler and registers the
 * subscription through addDisposable.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.RxPresenter;
import com.jalvotec.carbehalfservice.http.RetrofitHelper;
import com.jalvotec.carbehalfservice.http.RxUtil;
import com.jalvotec.carbehalfservice.model.bean.ResultDataBean;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class ChangePhonePresenter extends RxPresenter<ResultDataContract.ResultDataView> implements ChangePhoneContract.ChangePhonePresenter {

    private RetrofitHelper retrofitHelper;

    @Inject
    public ChangePhonePresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void sendVerificationCode(String phone) {
        Disposable disposable = retrofitHelper.fetchSms(phone).compose(RxUtil.<ResultDataBean>rxSchedulerHelper()).
                subscribe(requestResultBean -> mView.showResultData(requestResultBean), throwable -> {
                    DebugLog.error(throwable.getMessage());
                    mView.showError("获取验证码失败");
                });
        addDisposable(disposable);
    }

    @Override
    public void changeMobilePhone(String token, String oldPhone, String newPhone, String verificationCode) {
        Disposable disposable = retrofitHelper.changeMobilePhone(newPhone, verificationCode).compose(RxUtil.rxSchedulerHelper()).
                subscribe(requestResultBean -> {
                    // Only status code 202 counts as success; any other code, 200 included,
                    // reports false, and the server's msg is passed in both cases.
                    if (requestResultBean.statusCode == 202) {
                        mView.showResultStatus(true, requestResultBean.msg);
                    } else {
                        mView.showResultStatus(false, requestResultBean.msg);
                    }
                }, throwable -> {
                    // On a network or parsing failure no status is reported; the view gets only
                    // the fixed error text.
                    DebugLog.error(throwable.getMessage());
                    mView.showError("更改手机号码失败");
                });
        addDisposable(disposable);
    }

    /**
     * Delegates unchanged to the parent and adds no behaviour of its own.
     */
    @Override
    public void addDisposable(Disposable disposable) {
        super.addDisposable(disposable);
    }
}
