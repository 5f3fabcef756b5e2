/*
 * Sends a feedback text for the current user and reports the server's reply to a ResultListView.
 * The body is a JSON object built from the stored user id and the content. It is wrapped by
 * JsonRequestBuilder and posted through RetrofitHelper, and the subscription is registered through
 * addDisposable.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.RxPresenter;
import com.jalvotec.carbehalfservice.http.RetrofitHelper;
import com.jalvotec.carbehalfservice.http.RxUtil;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenContentPresenter extends RxPresenter<ResultListContract.ResultListView> implements TokenContentContract {

    private RetrofitHelper retrofitHelper;

    @Inject
    public TokenContentPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void uploadContent(String token, String content) {
        // The token goes with every request as a header; the body names the user and the text.
        JSONObject json = new JSONObject();
        try {
            // The id is read from AppPrefs rather than taken from the caller, so a user id must
            // already be saved there.
            json.put("id", AppPrefs.getUserId());
            json.put("content", content);
        } catch (JSONException e) {
            // A JSON failure is only printed; the request still goes out with whatever fields were
            // put before it.
            e.printStackTrace();
        }
        Disposable disposable = retrofitHelper.postFeedback(JsonRequestBuilder.build(json.toString()))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(bean -> mView.showResultList(bean), throwable -> {
                    DebugLog.error(throwable.getMessage());
                    mView.showError("提交反馈失败");
                });
        addDisposable(disposable);
    }

    @Override
    public void addDisposable(Disposable disposable) {
        super.addDisposable(disposable);
    }
}
