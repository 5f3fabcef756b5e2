/*
 * Declares an authorization-management contract. The view receives a typed page of MyAuthBean
 * entries and a plain list of orders. The presenter queries all authorizations by id, and order
 * info from a prebuilt request body.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.BasePresenter;
import com.jalvotec.carbehalfservice.base.BaseView;
import com.jalvotec.carbehalfservice.model.bean.MyAuthBean;
import com.jalvotec.carbehalfservice.model.bean.OrderBean;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 授权管理 Contract
 *
 */
public interface AuthListContract {
  interface AuthListView extends BaseView {
    /** 显示授权列表 */
    void showAuthList(ResultListBean<MyAuthBean> requestResultBean);

    /** 显示授权订单列表 */
    void showAuthOrders(List<OrderBean.OrderInfoBean> orders);
  }

  interface AuthListPresenter extends BasePresenter<AuthListView> {
    void queryMyAllAuth(String id);

    void queryOrderInfo(RequestBody body);
  }
}
