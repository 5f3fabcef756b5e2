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
  /**
   * Several callbacks share wrapper types, so only the method called tells which request answered.
   */
  interface OrderUserLocationView extends BaseView {
    /** 显示用户定位 */
    void showUserLocation(UserLocationDetailBean userLocationBean);

    /** 显示定位后上传位置的返回结果 */
    void showDataResult(ResultDataBean orderId);

    /** 显示查看轨迹的结果列表 */
    void showSecondList(ResultListBean requestResultBean);

    /** 显示第一步完成的状态和写入订单定位时的结果列表 */
    void showThirdList(ResultListBean msg);

    /** 显示完成定位操作的结果 */
    void showListResult(ResultListBean msg);

    /**
     * Update results and the order detail; the wrapper types match the callbacks above.
     */
    void showDataUpdate(ResultDataBean requestResultBean);
    void showListUpdate(ResultListBean requestResultBean);
    void showOrderDetail(OrderDetailBean orderDetailBean);
  }

  interface OrderUserLocationPresenter extends BasePresenter<OrderUserLocationView> {}
}
