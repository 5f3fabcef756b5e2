/*
 * Changes a user's payment password and passes the server's reply to a ResultListView. The request
 * is built on RetrofitHelper, composed with RxUtil's scheduler helper and registered through
 * addDisposable. On failure the error is logged and a fixed message is shown.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.RxPresenter;
import com.jalvotec.carbehalfservice.http.RetrofitHelper;
import com.jalvotec.carbehalfservice.http.RxUtil;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class PayPasswordPresenter extends RxPresenter<ResultListContract.ResultListView> implements PayPasswordContract.PayPasswordPresenter {

	private RetrofitHelper retrofitHelper;

	@Inject
	public PayPasswordPresenter(RetrofitHelper retrofitHelper) {
		this.retrofitHelper = retrofitHelper;
	}

	/**
	 * Forwards to the parent unchanged.
	 */
	@Override
	public void addDisposable(Disposable disposable) {
		super.addDisposable(disposable);
	}

	@Override
	public void alterPayPassword(String userId, String oldPassword, String newPassword) {
		// The old and new passwords are sent as given, with no local comparison or format check.
		// The reply bean reaches the view unchecked, so a rejected change must be read from the
		// bean.
		Disposable disposable = retrofitHelper.alterPayPassword(userId, oldPassword, newPassword).compose(RxUtil.<ResultListBean>rxSchedulerHelper()).
				subscribe(new Consumer<ResultListBean>() {
					@Override
					public void accept(ResultListBean bean) throws Exception {
						mView.showResultList(bean);
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(@NonNull Throwable throwable) throws Exception {
						DebugLog.error(throwable.getMessage());
						mView.showError("更改支付密码失败");
					}
				});
		addDisposable(disposable);
	}
}
