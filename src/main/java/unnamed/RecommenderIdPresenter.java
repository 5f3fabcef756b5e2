/*
 * Looks up a recommender id from a verification code through RetrofitHelper and shows the returned
 * bean through the view's showVerificationCode. Failures are logged and reported with a fixed
 * message.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.RxPresenter;
import com.jalvotec.carbehalfservice.http.RetrofitHelper;
import com.jalvotec.carbehalfservice.http.RxUtil;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class RecommenderIdPresenter extends RxPresenter<VerificationCodeContract.VerificationCodeView>
        implements VerificationCodeContract.VerificationCodePresenter {
    private RetrofitHelper retrofitHelper;

    @Inject
    public RecommenderIdPresenter(RetrofitHelper mRetrofitHelper) {
        this.retrofitHelper = mRetrofitHelper;
    }

    @Override
    public void loadRecommenderId(String verCode) {
        // Inline lambdas take the place of named handler methods here. The subscription still goes
        // to the base presenter, so it is tracked like every other request.
        Disposable disposable = retrofitHelper.fetchRecommenderId(verCode)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(bean -> {
                    mView.showVerificationCode(bean);
        }, throwable -> {
            DebugLog.log(throwable.getMessage());
            mView.showError("获取推荐人id失败");
        });
        addDisposable(disposable);
    }
}
