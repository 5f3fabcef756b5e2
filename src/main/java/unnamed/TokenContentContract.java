/*
 * Declares the feedback presenter: uploadContent sends the text with the user's token, and the
 * answer reaches a shared result-list view.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.BasePresenter;

import io.reactivex.disposables.Disposable;

/**
 * 意见反馈 presenter. The screen is a ResultListContract.ResultListView.
 */
public interface TokenContentContract extends BasePresenter<ResultListContract.ResultListView> {

  /** 提交反馈内容 */
  void uploadContent(String token, String content);

  void addDisposable(Disposable disposable);
}
