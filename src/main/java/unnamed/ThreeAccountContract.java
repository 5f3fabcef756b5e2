/*
 * Pairs the linked third-party accounts screen with its presenter: query, bind and unbind each
 * answer through their own View callback.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.BasePresenter;
import com.jalvotec.carbehalfservice.base.BaseView;
import com.jalvotec.carbehalfservice.model.bean.AccountThreeBean;
import com.jalvotec.carbehalfservice.model.bean.ResultDataBean;

import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * 第三方账号绑定 Contract
 */
public interface ThreeAccountContract {

  /**
   * Named View, so inside this contract it hides android.view.View.
   */
  interface View extends BaseView {
    /** 显示已绑定的第三方账号 */
    void showThreeAccount(AccountThreeBean account);

    /** 显示绑定结果 */
    void showBindResult(ResultDataBean requestResultBean);

    /** 显示解绑结果 */
    void showUnbindResult(ResultDataBean requestResultBean);
  }

  interface Presenter extends BasePresenter<View> {
    void queryThreeAccount(String id);

    /**
     * Bind takes its fields as a free-form map.
     */
    void bindThreeAccount(Map<String, Object> map);

    void unbindThreeAccount(String id, String unbindAccountType);

    void addDisposable(Disposable disposable);
  }
}
