/*
 * Declares the in-progress order contract. Its view receives order details and three raw
 * ResultListBean callbacks that are told apart only by method name. The presenter adds nothing
 * beyond BasePresenter bound to that view.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.BasePresenter;
import com.jalvotec.carbehalfservice.base.BaseView;
import com.jalvotec.carbehalfservice.model.bean.OrderDetailBean;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;

/**
 * 订单操作中 Contract
 *
 */
public interface OrderOperationContract {

  interface OrderOperationView extends BaseView {
    /** 显示订单姓名和车牌号和车型 */
    void showOrderDetail(OrderDetailBean orderDetailBean);

    /** 显示提交订单取消的结果 */
    void showResultCancel(ResultListBean requestResultBean);

    /** 显示提车的结果列表信息 */
    void showResultList(ResultListBean requestResultBean);

    /** 显示取消订单的结果 */
    void showResultUpdate(ResultListBean requestResultBean);
  }

  interface OrderOperationPresenter extends BasePresenter<OrderOperationView> {}
}
