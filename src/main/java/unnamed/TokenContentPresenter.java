package unnamed;

import com.jalvotec.carbehalfservice.base.RxPresenter;
import com.jalvotec.carbehalfservice.http.RetrofitHelper;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class TokenContentPresenter extends RxPresenter<ResultListContract.ResultListView> implements TokenContentContract {

    private RetrofitHelper retrofitHelper;

    @Inject
    public TokenContentPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void uploadContent(String token, String content) {

    }

    @Override
    public void addDisposable(Disposable disposable) {
        // Delegates straight to RxPresenter, so subscription tracking follows the base class's
        // rules.
        super.addDisposable(disposable);
    }
}
