/*
 * Declares the presenter for changing the pay password; it answers through the shared result-list
 * view rather than a view of its own.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.BasePresenter;

/**
 * 修改支付密码 Contract; the screen shows the answer through ResultListContract.ResultListView.
 */
public interface PayPasswordContract {
  interface PayPasswordPresenter extends BasePresenter<ResultListContract.ResultListView> {
    void alterPayPassword(String userId, String oldPassword, String newPassword);
  }
}
