/*
 * Declares a view that shows service and recommendation rankings as plain lists. The presenter
 * loads each ranking by the paging parameters start and limit.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.BasePresenter;
import com.jalvotec.carbehalfservice.base.BaseView;
import com.jalvotec.carbehalfservice.model.bean.RankingRecommendBean;
import com.jalvotec.carbehalfservice.model.bean.RankingServiceBean;

import java.util.List;

/**
 * 排行榜 Contract
 *
 */
public interface RankingContract {
  interface RankingView extends BaseView {
    /** 显示服务排行数据 */
    void showServiceRanking(List<RankingServiceBean> rankingServiceBeans);

    /** 显示推荐排行数据 */
    void showRecommendRanking(List<RankingRecommendBean> rankingRecommendBeans);
  }

  interface RankingPresenter extends BasePresenter<RankingView> {
    /**
     * start and limit are passed as given; this interface places no bounds on them.
     */
    void loadServiceRanking(int start, int limit);

    void loadRecommendRanking(int start, int limit);
  }
}
