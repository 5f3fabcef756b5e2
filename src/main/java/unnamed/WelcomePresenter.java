/*
 * Fetches the launch screen's ads through the injected RetrofitHelper. It builds a JSON filter,
 * wraps it as a request body, and passes only the advertisementInfo list of the reply to the view.
 * Failures are logged with a method tag and reported through showError.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.RxPresenter;
import com.jalvotec.carbehalfservice.http.RetrofitHelper;
import com.jalvotec.carbehalfservice.http.RxUtil;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动页面 Presenter
 *
 */
public class WelcomePresenter extends RxPresenter<WelcomeContract.WelcomeView>
    implements WelcomeContract.WelcomePresenter {
  private RetrofitHelper helper;

  @Inject
  public WelcomePresenter(RetrofitHelper retrofitHelper) {
    this.helper = retrofitHelper;
  }


  public void loadWelcomeAds() {
    JSONObject jsonObject = new JSONObject();
    // JSONObject.put declares the checked JSONException, so it must sit in a try. If it failed,
    // the request would still go out with whatever the object holds.
    try {
      jsonObject.put("ad_type_id","3");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    Disposable disposable  = helper.fetchAds(JsonRequestBuilder.build(jsonObject.toString()))
            .compose(RxUtil.rxSchedulerHelper())
            .subscribe(adsBean ->{
              mView.showAds(adsBean.advertisementInfo);
            }, throwable -> {
              DebugLog.log("WelcomePresenter-getWelcomeData()", throwable.getMessage());
              mView.showError("");
            });

    addDisposable(disposable);
  }

  @Override
  public void addDisposable(Disposable disposable) {
    super.addDisposable(disposable);
  }

}
