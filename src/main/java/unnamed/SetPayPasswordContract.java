/*
 * Pairs the set pay password screen with a presenter whose single call answers through
 * onSetPasswordResult.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.BasePresenter;
import com.jalvotec.carbehalfservice.base.BaseView;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;

/**
 * 设置支付密码 Contract
 */
public interface SetPayPasswordContract {
  interface SetPayPasswordView extends BaseView {
    /**
     * Gets the raw ResultListBean, so the screen reads the outcome itself.
     */
    void onSetPasswordResult(ResultListBean bean);
  }

  interface Presenter extends BasePresenter<SetPayPasswordView> {
    void setPayPassword(String id, String password);
  }
}
