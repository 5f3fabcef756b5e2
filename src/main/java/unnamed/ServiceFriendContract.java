/*
 * Declares a view that receives the service-friend data as one MyServiceFriendBean, and a
 * presenter with no methods beyond BasePresenter bound to it.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.BasePresenter;
import com.jalvotec.carbehalfservice.base.BaseView;
import com.jalvotec.carbehalfservice.model.bean.MyServiceFriendBean;

/**
 * 服务好友 Contract
 *
 */
public interface ServiceFriendContract {
  interface ServiceFriendView extends BaseView {
    /** 显示服务好友列表 */
    void showServiceFriend(MyServiceFriendBean serviceFriend);
  }

  interface ServiceFriendPresenter extends BasePresenter<ServiceFriendView> {}
}
