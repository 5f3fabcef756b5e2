/*
 * Declares the withdraw screen's callbacks for the withdraw result and the payout account; its
 * presenter adds no calls beyond BasePresenter.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.BasePresenter;
import com.jalvotec.carbehalfservice.base.BaseView;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;
import com.jalvotec.carbehalfservice.model.bean.ThreeAccountBean;

/**
 * 提现 Contract
 */
public interface WithdrawContract {
  interface View extends BaseView {
    /** 提现申请结果 */
    void onWithdrawResult(ResultListBean bean);

    /** 显示提现账户 */
    void showAccount(ThreeAccountBean bean);
  }

  interface WithdrawPresenter extends BasePresenter<View> {}
}
