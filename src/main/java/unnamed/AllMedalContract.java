/*
 * Declares a view that shows all medals, medals grouped by module, and a generic result list. The
 * presenter adds no methods of its own beyond BasePresenter bound to that view.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.BasePresenter;
import com.jalvotec.carbehalfservice.base.BaseView;
import com.jalvotec.carbehalfservice.model.bean.AllMedalBean;
import com.jalvotec.carbehalfservice.model.bean.ModuleByMedalAllBean;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;

import java.util.List;

/**
 * 所有勋章 Contract
 *
 */
public interface AllMedalContract {
  /**
   * showResultList takes a raw ResultListBean, unlike the typed lists passed to the other two
   * callbacks.
   */
  interface AllMedalView extends BaseView {
    /** 显示所有勋章列表 */
    void showAllMedals(List<AllMedalBean> allMedalBeans);

    /** 显示模块下所有勋章列表 */
    void showModuleMedals(List<ModuleByMedalAllBean> moduleMedalBeans);

    /** 显示勋章积分记录列表对象 */
    void showResultList(ResultListBean requestResultBean);
  }

  interface AllMedalPresenter extends BasePresenter<AllMedalView> {}
}
