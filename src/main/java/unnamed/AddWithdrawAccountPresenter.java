/*
 * Sends a new withdrawal account through the injected RetrofitHelper and reports the outcome to
 * the view. The request carries a user id with WeChat and Alipay values and is composed with
 * RxUtil.rxSchedulerHelper. The result bean goes unchanged to showAddResult, and failures are
 * logged and shown as a fixed message. The subscription is registered through addDisposable.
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

/**
 * 添加第三方账户 Presenter
 *
 */
public class AddWithdrawAccountPresenter
    extends RxPresenter<AddWithdrawAccountContract.AddWithdrawAccountView>
    implements AddWithdrawAccountContract.AddWithdrawAccountPresenter {
  /**
   * Set once by the injected constructor; the single request method uses it.
   */
  private RetrofitHelper helper;

  @Inject
  public AddWithdrawAccountPresenter(RetrofitHelper retrofitHelper) {
    this.helper = retrofitHelper;
  }

  @Override
  public void addDisposable(Disposable disposable) {
    super.addDisposable(disposable);
  }

  public void addWithdrawAccount(String id, String wechat, String alipay) {
    Disposable disposable = helper.postAddAccount(id, wechat, alipay)
        .compose(RxUtil.rxSchedulerHelper())
        .subscribe(new Consumer<ResultListBean>() {
          @Override
          public void accept(ResultListBean requestResultBean) throws Exception {
            mView.showAddResult(requestResultBean);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(@NonNull Throwable throwable) throws Exception {
            DebugLog.log(throwable.getMessage());
            mView.showError("添加提现账户失败");
          }
        });
    // Hands the Disposable to RxPresenter; dropping it here would leave no reference through which
    // the request could be cancelled.
    addDisposable(disposable);
  }

}
