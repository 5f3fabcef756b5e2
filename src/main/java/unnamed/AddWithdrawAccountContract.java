/*
 * View and presenter pair for adding a withdrawal account. The presenter adds nothing beyond
 * BasePresenter, and the result reaches the screen through showAddResult.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.BasePresenter;
import com.jalvotec.carbehalfservice.base.BaseView;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;

/**
 * 添加提现账户 Contract
 */
public interface AddWithdrawAccountContract {
  interface AddWithdrawAccountView extends BaseView {
    /** 添加结果 */
    void showAddResult(ResultListBean bean);
  }

  interface AddWithdrawAccountPresenter extends BasePresenter<AddWithdrawAccountView> {}
}
