/*
 * Loads a page of records for a user and passes the list to the view. When the request fails, it
 * logs the cause and shows a fixed message. The subscription is registered through the parent's
 * addDisposable.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.RxPresenter;
import com.jalvotec.carbehalfservice.http.RetrofitHelper;
import com.jalvotec.carbehalfservice.http.RxUtil;
import com.jalvotec.carbehalfservice.model.bean.EmbodyRecordBean;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class EmbodyRecordPresenter extends RxPresenter<EmbodyRecordContract.EmbodyRecordView> implements EmbodyRecordContract.EmbodyRecordPresenter {

	private RetrofitHelper retrofitHelper;

	@Inject
	public EmbodyRecordPresenter(RetrofitHelper mRetrofitHelper) {
		this.retrofitHelper = mRetrofitHelper;
	}

	/**
	 * start and limit select the page and are forwarded unchanged together with userId; the list
	 * reaches the view without any filtering here.
	 */
	public void loadEmbodyRecords(String userId, int start, int limit) {
		Disposable disposable = retrofitHelper.fetchEmbodyRecord(userId, start, limit).
				compose(RxUtil.<ResultListBean<EmbodyRecordBean>>rxSchedulerHelper()).
				subscribe(new Consumer<ResultListBean<EmbodyRecordBean>>() {
					@Override
					public void accept(ResultListBean<EmbodyRecordBean> embodyRecordBean) throws Exception {
						mView.showEmbodyRecords(embodyRecordBean);
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(@NonNull Throwable throwable) throws Exception {
						// The view is told only a fixed text, while the throwable's message goes
						// to the log.
						DebugLog.error(throwable.getMessage());
						mView.showError("查询账户信息失败");
					}
				});
		addDisposable(disposable);
	}
}
