/*
 * Declares a view that shows a list of notices and one notice's detail. The presenter adds no
 * methods beyond BasePresenter bound to that view.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.BasePresenter;
import com.jalvotec.carbehalfservice.base.BaseView;
import com.jalvotec.carbehalfservice.model.bean.NotificationBean;
import com.jalvotec.carbehalfservice.model.bean.NotificationDetailBean;

import java.util.List;

/**
 * 公告 Contract
 *
 */
public interface NotificationContract {
  interface NotificationView extends BaseView {
    /** 显示公告列表 */
    void showNotifications(List<NotificationBean> notifications);

    /** 显示公告详情 */
    void showNotificationDetail(NotificationDetailBean detailBean);
  }

  interface NotificationPresenter extends BasePresenter<NotificationView> {}
}
