/*
 * Presenter side of real-name verification. verifyIdentity sends the form fields and the photo
 * parts in one call, and the outcome reaches a ResultListView.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.BasePresenter;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * 实名认证 Contract. The screen is a ResultListContract.ResultListView.
 */
public interface IdentityVerifyContract {

  interface IdentityVerifyPresenter extends BasePresenter<ResultListContract.ResultListView> {
    /** 提交认证资料和照片 */
    void verifyIdentity(Map<String, Object> params, List<MultipartBody.Part> files);

    void addDisposable(Disposable disposable);
  }
}
