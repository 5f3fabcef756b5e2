package unnamed;

import com.jalvotec.carbehalfservice.base.BasePresenter;
import com.jalvotec.carbehalfservice.base.BaseView;
import com.jalvotec.carbehalfservice.model.bean.AccountDetailsBean;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;

/**
 * 账户明细 Contract
 *
 */
public interface AccountDetailsContract {
  /**
   * View for account details; it receives the whole typed wrapper, not just the list.
   */
  interface AccountDetailsView extends BaseView {
    /** 显示账户明细列表 */
    void showAccountDetails(ResultListBean<AccountDetailsBean> requestResultBean);
  }

  /** Loads one page of a user's account details between two dates. */
  interface AccountDetailsPresenter extends BasePresenter<AccountDetailsView> {
    void loadAccountDetails(String userId, String begin, String end, int start, int limit);
  }
}
