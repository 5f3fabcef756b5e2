/*
 * Declares the order-location contract. Its view receives the user's location and a raw
 * ResultDataBean after the position upload. It also receives raw ResultListBean results for
 * arrival, cancellation and completing the location step, plus further data, list and order-detail
 * callbacks. The presenter adds nothing beyond BasePresenter bound to that view.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.BasePresenter;
import com.jalvotec.carbehalfservice.base.BaseView;
import com.jalvotec.carbehalfservice.model.bean.OrderDetailBean;
import com.jalvotec.carbehalfservice.model.bean.ResultDataBean;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;
import com.jalvotec.carbehalfservice.model.bean.UserLocationDetailBean;

/**
 * 订单用户定位 Contract
 *
 */
public interface OrderUserLocationContract {
  interface OrderUserLocationView extends BaseView {
    /** 显示用户定位 */
    void showUserLocation(UserLocationDetailBean userLocationBean);

    /** 显示定位后上传位置的返回结果 */
    void showDataResult(ResultDataBean orderId);

    /** 显示到达的结果 */
    void showArriveResult(ResultListBean requestResultBean);

    /** 显示取消订单的结果 */
    void showCancelResult(ResultListBean requestResultBean);

    /** 显示完成定位操作的结果 */
    void showListResult(ResultListBean msg);

    void showDataUpdate(ResultDataBean requestResultBean);
    void showListUpdate(ResultListBean requestResultBean);
    void showOrderDetail(OrderDetailBean orderDetailBean);
  }

  interface OrderUserLocationPresenter extends BasePresenter<OrderUserLocationView> {}
}
