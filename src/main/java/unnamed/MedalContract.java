/*
 * Declares a view that receives the user's medals as a typed ResultListBean page, and a presenter
 * with no methods beyond BasePresenter.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.BasePresenter;
import com.jalvotec.carbehalfservice.base.BaseView;
import com.jalvotec.carbehalfservice.model.bean.MyMedalBean;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;

/**
 * 勋章 Contract
 *
 */
public interface MedalContract {
  interface MedalView extends BaseView {
    /** 显示勋章列表 */
    void showMedals(ResultListBean<MyMedalBean> requestResultBean);
  }

  interface MedalPresenter extends BasePresenter<MedalView> {}
}
