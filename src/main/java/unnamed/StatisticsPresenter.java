/*
 * Loads order statistics and service statistics for a statistics view, each from a caller-built
 * RequestBody sent through the injected RetrofitHelper. Both methods forward the parsed result to
 * mView and log failures to DebugLog under a tag naming the request. They then show a fixed error
 * text and register the Disposable via addDisposable. The two queries are independent of each
 * other and can run at the same time.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.RxPresenter;
import com.jalvotec.carbehalfservice.http.RetrofitHelper;
import com.jalvotec.carbehalfservice.http.RxUtil;
import com.jalvotec.carbehalfservice.model.bean.StatisticsOrderBean;
import com.jalvotec.carbehalfservice.model.bean.StatisticsServiceBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class StatisticsPresenter extends RxPresenter<StatisticsContract.StatisticsView> implements StatisticsContract.StatisticsPresenter {
    private RetrofitHelper helper;

    @Inject
    public StatisticsPresenter(RetrofitHelper retrofitHelper){
        this.helper=retrofitHelper;
    }

    /**
     * The body is sent as given, and the single StatisticsOrderBean that comes back goes to
     * showOrderStatistics.
     */
    public void queryOrderStatistics(RequestBody body) {
        Disposable disposable=helper.postStatisticsOrder(body)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<StatisticsOrderBean>() {
                    @Override
                    public void accept(StatisticsOrderBean orderBean) throws Exception {
                        mView.showOrderStatistics(orderBean);
                    }
                },new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The first argument tags the log entry with the request name, so the two
                        // failure paths can be told apart in the log.
                        DebugLog.log("postStatisticsOrder",throwable.getMessage());
                        mView.showError("查询订单统计信息失败");
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Unlike the order query, this returns a list of StatisticsServiceBean, which is forwarded
     * whole to showServiceStatistics.
     */
    public void queryServiceStatistics(RequestBody body) {
        Disposable disposable=helper.postStatisticsService(body)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<List<StatisticsServiceBean>>() {
                    @Override
                    public void accept(List<StatisticsServiceBean> list) throws Exception {
                        mView.showServiceStatistics(list);
                    }
                },new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DebugLog.log("postStatisticsService",throwable.getMessage());
                        mView.showError("查询订单统计信息失败");
                    }
                });
        addDisposable(disposable);
    }
}
