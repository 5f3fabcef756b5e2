/*
 * Queries a user's friend circle and the friends of friends, sending each result to the
 * FriendCircleView. Both methods pass a parameter map straight to RetrofitHelper and compose the
 * call with RxUtil's scheduler helper. Each registers its subscription through addDisposable. The
 * two share one failure text, so the view cannot tell from the message which query failed.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.RxPresenter;
import com.jalvotec.carbehalfservice.http.RetrofitHelper;
import com.jalvotec.carbehalfservice.http.RxUtil;
import com.jalvotec.carbehalfservice.model.bean.MyFriendCircleBean;
import com.jalvotec.carbehalfservice.model.bean.MyFriendOfFriendBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

import javax.inject.Inject;

public class FriendCirclePresenter extends RxPresenter<FriendCircleContract.FriendCircleView> implements FriendCircleContract.FriendCirclePresenter {


	private RetrofitHelper retrofitHelper;

	@Inject
	public FriendCirclePresenter(RetrofitHelper retrofitHelper) {
		this.retrofitHelper = retrofitHelper;
	}

	@Override
	public void loadFriendCircle(Map<String, Object> map) {
		// The map's keys and values are not checked here; whatever the caller puts in is what the
		// request carries.
		Disposable disposable = retrofitHelper.postMyFriendCircle(map).compose(RxUtil.<MyFriendCircleBean>rxSchedulerHelper()).
				subscribe(new Consumer<MyFriendCircleBean>() {
					@Override
					public void accept(MyFriendCircleBean bean) throws Exception {
						mView.showFriendCircle(bean);
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(@NonNull Throwable throwable) throws Exception {
						DebugLog.error(throwable.getMessage());
						mView.showError("查询好友信息失败");
					}
				});
		addDisposable(disposable);
	}

	@Override
	public void loadFriendOfFriendCircle(Map<String, Object> map) {
		// Same flow as loadFriendCircle, but it delivers through showFriendOfFriends, so the view
		// can keep the two lists apart.
		Disposable disposable = retrofitHelper.postMyFriendOfFriendCircle(map).compose(RxUtil.<MyFriendOfFriendBean>rxSchedulerHelper()).
				subscribe(new Consumer<MyFriendOfFriendBean>() {
					@Override
					public void accept(MyFriendOfFriendBean bean) throws Exception {
						mView.showFriendOfFriends(bean);
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(@NonNull Throwable throwable) throws Exception {
						DebugLog.error(throwable.getMessage());
						mView.showError("查询好友信息失败");
					}
				});
		addDisposable(disposable);
	}
}
