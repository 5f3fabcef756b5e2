/*
 * Declares the membership-fee contract. The presenter fetches the fee and the membership state and
 * starts WeChat or Alipay payment, each keyed by a single id string. Payment replies come back on
 * separate channel-specific callbacks; the fee arrives typed and the membership update as a raw
 * ResultDataBean.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.BasePresenter;
import com.jalvotec.carbehalfservice.base.BaseView;
import com.jalvotec.carbehalfservice.model.bean.MemberCostBean;
import com.jalvotec.carbehalfservice.model.bean.PayResultAlipayBean;
import com.jalvotec.carbehalfservice.model.bean.PayResultWechatBean;
import com.jalvotec.carbehalfservice.model.bean.ResultDataBean;

/**
 * 个人会员费用 Contract
 *
 */
public interface MemberCostContract {

  interface MemberCostView extends BaseView {
    /** 显示会员费用 */
    void showMemberCost(ResultDataBean<MemberCostBean> requestResultBean);
    /** 显示支付结果 */
    void showAlipayResult(PayResultAlipayBean payResultAlipayBean);

    /** 显示支付结果 */
    void showWechatResult(PayResultWechatBean payResultWechatBean);
    /** 显示会员更新结果 */
    void showMemberUpdate(ResultDataBean requestResultBean);
  }

  interface MemberCostPresenter extends BasePresenter<MemberCostView> {
    void fetchMemberCost(String id);

    void payByWechat(String id);

    void payByAlipay(String id);

    void fetchIsMember(String id);
  }
}
