/*
 * Handles withdrawals through the injected RetrofitHelper. applyWithdraw submits a request map,
 * and queryWithdrawAccount fetches the user's linked accounts. Both compose their call with
 * RxUtil.rxSchedulerHelper and forward the reply unchanged to one view callback. Both log any
 * failure, show a fixed message, and register the subscription via addDisposable. The two calls
 * share no state besides the helper and the view.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.RxPresenter;
import com.jalvotec.carbehalfservice.http.RetrofitHelper;
import com.jalvotec.carbehalfservice.http.RxUtil;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;
import com.jalvotec.carbehalfservice.model.bean.ThreeAccountBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

import javax.inject.Inject;

/**
 * 提现功能 Presenter
 *
 */
public class WithdrawPresenter extends RxPresenter<WithdrawContract.View>
    implements WithdrawContract.WithdrawPresenter {
  /**
   * Set once by the injected constructor and used by both request methods.
   */
  private RetrofitHelper helper;

  @Inject
  public WithdrawPresenter(RetrofitHelper retrofitHelper) {
    this.helper = retrofitHelper;
  }

  /**
   * Delegates to RxPresenter unchanged; the request methods below call it too.
   */
  @Override
  public void addDisposable(Disposable disposable) {
    super.addDisposable(disposable);
  }

  /**
   * Sends the map as given; the raw result goes to onWithdrawResult and any error to a fixed
   * message.
   */
  public void applyWithdraw(Map<String, Object> map) {
    Disposable disposable = helper.applyForMoney(map)
        .compose(RxUtil.rxSchedulerHelper())
        .subscribe(new Consumer<ResultListBean>() {
          @Override
          public void accept(ResultListBean requestResultBean) throws Exception {
            mView.onWithdrawResult(requestResultBean);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(@NonNull Throwable throwable) throws Exception {
            // The throwable's message is only logged; the view gets a fixed text, so the cause
            // never reaches the user.
            DebugLog.log(throwable.getMessage());
            mView.showError("申请提现失败");
          }
        });
    addDisposable(disposable);
  }

  /**
   * Looks up the withdrawal accounts for the user id and passes the bean unchanged to
   * showAccount.
   */
  public void queryWithdrawAccount(String userId) {
    Disposable disposable = helper.postThreeAccount(userId)
        .compose(RxUtil.rxSchedulerHelper())
        .subscribe(new Consumer<ThreeAccountBean>() {
          @Override
          public void accept(ThreeAccountBean requestResultBean) throws Exception {
            mView.showAccount(requestResultBean);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(@NonNull Throwable throwable) throws Exception {
            DebugLog.log(throwable.getMessage());
            mView.showError("查询提现账户失败");
          }
        });
    // Without this, the Disposable would be dropped and no reference would remain through which
    // the lookup could be cancelled.
    addDisposable(disposable);
  }

}
