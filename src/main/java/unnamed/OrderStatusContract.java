/*
 * Declares a view that shows an integer order status and order details. The presenter queries
 * details from a prebuilt request body and starts a countdown from a number of seconds.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.BasePresenter;
import com.jalvotec.carbehalfservice.base.BaseView;
import com.jalvotec.carbehalfservice.model.bean.OrderDetailBean;

import okhttp3.RequestBody;

/**
 * 订单状态 Contract
 *
 */
public interface OrderStatusContract {
  interface OrderStatusView extends BaseView {
    /** 显示订单状态 */
    void showStatus(int status);

    /** 显示订单内容明细 */
    void showOrderDetail(OrderDetailBean orderDetailBean);
  }

  interface OrderStatusPresenter extends BasePresenter<OrderStatusView> {
    void queryOrderDetails(RequestBody body);

    void startCountdown(int seconds);
  }
}
