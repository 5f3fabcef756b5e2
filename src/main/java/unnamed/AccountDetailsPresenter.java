/*
 * Fetches a page of account detail records for a user and hands the result to the view. The one
 * request method builds the call on RetrofitHelper and passes it through RxUtil's scheduler
 * helper. It subscribes with a success consumer that forwards the list and an error consumer that
 * logs and shows a fixed message. The subscription is then handed to the parent's addDisposable.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.RxPresenter;
import com.jalvotec.carbehalfservice.http.RetrofitHelper;
import com.jalvotec.carbehalfservice.http.RxUtil;
import com.jalvotec.carbehalfservice.model.bean.AccountDetailsBean;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class AccountDetailsPresenter extends RxPresenter<AccountDetailsContract.AccountDetailsView> implements AccountDetailsContract.AccountDetailsPresenter {

	private RetrofitHelper retrofitHelper;

	@Inject
	public AccountDetailsPresenter(RetrofitHelper mRetrofitHelper) {
		this.retrofitHelper = mRetrofitHelper;
	}

	@Override
	public void loadAccountDetails(String userId, String begin, String end, int start, int limit) {
		// begin and end, together with the start/limit paging pair, go into the request unchanged,
		// and no checks are made on them here.
		Disposable disposable = retrofitHelper.postAccountDetails(userId, begin, end, start, limit).
				compose(RxUtil.<ResultListBean<AccountDetailsBean>>rxSchedulerHelper()).
				subscribe(new Consumer<ResultListBean<AccountDetailsBean>>() {
					@Override
					public void accept(ResultListBean<AccountDetailsBean> accountDetailsBean) throws Exception {
						mView.showAccountDetails(accountDetailsBean);
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(@NonNull Throwable throwable) throws Exception {
						// The throwable's message only goes to the log; the view gets a fixed
						// text, so the cause is not shown to the user.
						DebugLog.error(throwable.getMessage());
						mView.showError("查询账户信息失败");
					}
				});
		addDisposable(disposable);
	}
}
