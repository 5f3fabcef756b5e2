/*
 * Loads two paged rankings, services and recommendations, through RetrofitHelper. Each load
 * registers its subscription with the RxPresenter base and has its own handler pair. The service
 * list therefore reaches showServiceRanking and the recommendation list reaches
 * showRecommendRanking, even when both requests run at once. Errors are logged and replaced by a
 * fixed message for each list.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.RxPresenter;
import com.jalvotec.carbehalfservice.http.RetrofitHelper;
import com.jalvotec.carbehalfservice.http.RxUtil;
import com.jalvotec.carbehalfservice.model.bean.RankingRecommendBean;
import com.jalvotec.carbehalfservice.model.bean.RankingServiceBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class RankingPresenter extends RxPresenter<RankingContract.RankingView> implements RankingContract.RankingPresenter {
    private RetrofitHelper retrofitHelper;

    @Inject
    public RankingPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void loadServiceRanking(int start, int limit) {
        // start and limit go to the request unchecked, so negative or zero values are not rejected
        // here.
        Disposable disposable = retrofitHelper.postServiceRankingList(start, limit)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(this::handleResult, this::handleError);
        addDisposable(disposable);
    }

    @Override
    public void loadRecommendRanking(int start, int limit) {
        Disposable disposable = retrofitHelper.postRecommendRankingList(start, limit)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(this::handleResult2, this::handleError2);
        addDisposable(disposable);
    }

    private void handleResult(List<RankingServiceBean> rankingServiceBeans) throws Exception {
        mView.showServiceRanking(rankingServiceBeans);
    }

    private void handleError(Throwable throwable) throws Exception {
        DebugLog.log(throwable.getMessage());
        mView.showError("查询服务排行榜失败");
    }

    /**
     * Receives the list from loadRecommendRanking only, while handleResult serves
     * loadServiceRanking.
     */
    private void handleResult2(List<RankingRecommendBean> rankingRecommendBeans) throws Exception {
        mView.showRecommendRanking(rankingRecommendBeans);
    }

    private void handleError2(Throwable throwable) throws Exception {
        DebugLog.log(throwable.getMessage());
        mView.showError("查询推荐排行榜失败");
    }
}
