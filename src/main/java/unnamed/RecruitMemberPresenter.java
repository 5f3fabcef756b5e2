/*
 * Handles joining as a member: fetching the joining cost, paying it by WeChat or Alipay, and
 * checking whether the consumer has joined. Each of the four requests goes through the injected
 * RetrofitHelper, registers its subscription with the RxPresenter base and uses its own numbered
 * handler pair, so results and errors reach distinct view methods. Error handlers log with a tag
 * naming the operation before showing a fixed message, which keeps log entries from concurrent
 * requests apart.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.RxPresenter;
import com.jalvotec.carbehalfservice.http.RetrofitHelper;
import com.jalvotec.carbehalfservice.http.RxUtil;
import com.jalvotec.carbehalfservice.model.bean.MemberCostBean;
import com.jalvotec.carbehalfservice.model.bean.PayResultAlipayBean;
import com.jalvotec.carbehalfservice.model.bean.PayResultWechatBean;
import com.jalvotec.carbehalfservice.model.bean.ResultDataBean;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class RecruitMemberPresenter extends RxPresenter<MemberCostContract.MemberCostView> implements MemberCostContract.MemberCostPresenter {
    private RetrofitHelper retrofitHelper;

    @Inject
    public RecruitMemberPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void fetchMemberCost(String id) {
        // fetchMemberCost takes an id, while the two pay calls and the membership check take a
        // consumerId. All of them are forwarded unchanged.
        Disposable disposable = retrofitHelper.postBecomeMemberCost(id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(this::handleResult, this::handleError);
        addDisposable(disposable);
    }

    @Override
    public void payByWechat(String consumerId) {
        Disposable disposable = retrofitHelper.postRegisterPayByWechat(consumerId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(this::handleResult2, this::handleError2);
        addDisposable(disposable);
    }

    @Override
    public void payByAlipay(String consumerId) {
        Disposable disposable = retrofitHelper.postRegisterPayByAlipay(consumerId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(this::handleResult3, this::handleError3);
        addDisposable(disposable);
    }

    @Override
    public void fetchIsMember(String consumerId) {
        // delay sits before compose, so the one-second wait applies to the server's answer before
        // it reaches the view. By RxJava's default, an error passes through without that delay.
        Disposable disposable = retrofitHelper.postCheckIsJoin(consumerId)
                .delay(1, TimeUnit.SECONDS)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(this::handleResult4, this::handleError4);
        addDisposable(disposable);
    }

    private void handleResult(ResultDataBean<MemberCostBean> result) {
        mView.showMemberCost(result);
    }

    private void handleError(Throwable throwable) {
        DebugLog.log("RecruitMemberPresenter-fetchMemberCost", throwable.getMessage());
        mView.showError("查询入会费用失败");
    }

    private void handleResult2(PayResultWechatBean result) {
        mView.showWechatResult(result);
    }

    private void handleError2(Throwable throwable) {
        DebugLog.log("RecruitMemberPresenter-payWechat", throwable.getMessage());
        mView.showError("微信支付失败");
    }

    private void handleResult3(PayResultAlipayBean result) {
        mView.showAlipayResult(result);
    }

    private void handleError3(Throwable throwable) {
        DebugLog.log("RecruitMemberPresenter-payAlipay", throwable.getMessage());
        mView.showError("支付宝支付失败");
    }

    /**
     * showMemberUpdate receives the whole bean, and the view decides whether the consumer has
     * joined.
     */
    private void handleResult4(ResultDataBean result) {
        mView.showMemberUpdate(result);
    }

    private void handleError4(Throwable throwable) {
        DebugLog.log("RecruitMemberPresenter-fetchIsMember", throwable.getMessage());
        mView.showError("查询入会信息失败");
    }
}
