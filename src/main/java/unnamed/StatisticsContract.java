/*
 * Declares the monthly statistics contract. Order statistics arrive as a single bean, while
 * service statistics arrive as a list. The presenter adds no methods beyond BasePresenter bound to
 * that view.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.BasePresenter;
import com.jalvotec.carbehalfservice.base.BaseView;
import com.jalvotec.carbehalfservice.model.bean.StatisticsOrderBean;
import com.jalvotec.carbehalfservice.model.bean.StatisticsServiceBean;

import java.util.List;

/**
 * 月度统计 Contract
 *
 */
public interface StatisticsContract {
  interface StatisticsView extends BaseView {
    /** 显示订单统计数据 */
    void showOrderStatistics(StatisticsOrderBean statisticsOrderBean);

    /** 显示服务统计数据 */
    void showServiceStatistics(List<StatisticsServiceBean> statisticsServiceBeans);
  }

  interface StatisticsPresenter extends BasePresenter<StatisticsView> {}
}
