/*
 * Drives a personal-profile view by loading profile data and certification status, submitting
 * profile edits in two request shapes, sending an appointment request and fetching an invitation
 * code. Each of these is one request through the injected RetrofitHelper. Every method applies
 * RxUtil.rxSchedulerHelper(), sends success to a matching mView callback and sends failures to
 * DebugLog plus a fixed showError text. It then registers the Disposable via addDisposable. The
 * two edit methods are the only ones that inspect the response, branching on
 * ResultListBean.success. The last two methods use lambdas in place of anonymous Consumer classes,
 * with the same effect.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.RxPresenter;
import com.jalvotec.carbehalfservice.http.RetrofitHelper;
import com.jalvotec.carbehalfservice.http.RxUtil;
import com.jalvotec.carbehalfservice.model.bean.CertificationBean;
import com.jalvotec.carbehalfservice.model.bean.PersonalDataBean;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PersonalPresenter extends RxPresenter<CertificationContract.CertificationView> implements CertificationContract.CertificationPresenter {
    private RetrofitHelper helper;

    @Inject
    public PersonalPresenter(RetrofitHelper retrofitHelper){
        this.helper=retrofitHelper;
    }

    /**
     * Pure delegation to RxPresenter that adds no behaviour of its own.
     */
    @Override
    public void addDisposable(Disposable disposable) {
        super.addDisposable(disposable);
    }

    /**
     * Profile data arrives as one PersonalDataBean and is forwarded to showPersonalData as is.
     */
    public void fetchPersonalData(String id) {
        Disposable disposable=helper.fetchPersonalCenter(id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<PersonalDataBean>() {
                    @Override
                    public void accept(PersonalDataBean bean) throws Exception {
                        mView.showPersonalData(bean);
                    }
                },new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        DebugLog.log(throwable.getMessage());
                        mView.showError("查询个人资料失败");
                    }
                });
        addDisposable(disposable);
    }

    /**
     * id goes to postCertificationStatus unchanged, and the CertificationBean is shown without any
     * check here.
     */
    public void queryCertificationStatus(String id) {
        Disposable disposable=helper.postCertificationStatus(id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<CertificationBean>() {
                    @Override
                    public void accept(CertificationBean bean) throws Exception {
                        mView.showCertification(bean);
                    }
                },new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        DebugLog.log(throwable.getMessage());
                        mView.showError("查询实名认证失败");
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Sends the edit as one multipart part together with id, while the map form below calls
     * another overload of postEditPersonal with the same response handling.
     */
    public void editPersonalWithPart(String id, MultipartBody.Part body) {
        Disposable disposable=helper.postEditPersonal(id,body)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResultListBean>() {
                    @Override
                    public void accept(@NonNull ResultListBean resultBean) throws Exception {
                        // A refused edit shows the server's msg as an error; msg is shown exactly
                        // as the response carries it.
                        if (resultBean.success) mView.showSubmitStatus(true,resultBean.msg);
                        else mView.showError(resultBean.msg);
                    }
                },new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        DebugLog.log(throwable.getMessage());
                        mView.showError("更新个人资料失败");
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Same handling as editPersonalWithPart: a successful response shows a submit status that is
     * always true with the server's msg, and a false success flag surfaces msg as an error. Only
     * the request shape differs.
     */
    public void editPersonalByMap(Map<String, Object> params) {
        Disposable disposable=helper.postEditPersonal(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResultListBean>() {
                    @Override
                    public void accept(@NonNull ResultListBean resultBean) throws Exception {
                        if (resultBean.success) mView.showSubmitStatus(true,resultBean.msg);
                        else mView.showError(resultBean.msg);
                    }
                },new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        DebugLog.log(throwable.getMessage());
                        mView.showError("更新个人资料失败");
                    }
                });
        addDisposable(disposable);
    }

    /**
     * The RequestBody is sent exactly as the caller built it. Its result goes to
     * showCertificationResult, and a failure is logged with an explicit tag before a fixed message
     * is shown.
     */
    public void appointOrder(RequestBody body) {
        Disposable disposable=helper.postInitiateApp(body)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(bean -> mView.showCertificationResult(bean), throwable -> {
                    DebugLog.log("AppointmentPresenter-appointmentOrder",throwable.getMessage());
                    mView.showError("一键预约失败");
                });
        addDisposable(disposable);
    }

    /**
     * Takes no arguments, and whatever value fetchVerificationCode emits is passed to
     * showStringResult without inspection.
     */
    public void fetchInvitationCode() {
        Disposable disposable=helper.fetchVerificationCode()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(bean -> mView.showStringResult(bean), throwable -> {
                    DebugLog.log(throwable.getMessage());
                    mView.showError("获取邀请码失败");
                });
        addDisposable(disposable);
    }
}
