/*
 * Declares the return-order contract. The view receives the list of return types, the order to
 * return, and two raw ResultListBean results for submitting and completing the return. The
 * presenter adds nothing beyond BasePresenter bound to that view.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.BasePresenter;
import com.jalvotec.carbehalfservice.base.BaseView;
import com.jalvotec.carbehalfservice.model.bean.OrderDetailBean;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;
import com.jalvotec.carbehalfservice.model.bean.ReturnRecordBean;

import java.util.List;

/**
 * 归还订单 Contract
 *
 */
public interface ReturnOrderContract {

  interface ReturnOrderView extends BaseView {
    /** 显示订单归还类型列表 */
    void showReturnRecords(List<ReturnRecordBean> returnRecordBeans);

    /** 显示归还订单 */
    void showOrderDetail(OrderDetailBean orderDetailBean);

    /** 显示提交归还订单结果 */
    void showResultList(ResultListBean requestResultBean);

    /** 显示订单归还结果 */
    void showResultUpdate(ResultListBean requestResultBean);
  }

  interface ReturnOrderPresenter extends BasePresenter<ReturnOrderView> {}
}
