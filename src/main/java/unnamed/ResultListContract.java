/*
 * Declares a generic view for a raw ResultListBean result. Its presenter extends raw BasePresenter
 * and is not bound to that view.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.BasePresenter;
import com.jalvotec.carbehalfservice.base.BaseView;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;

/**
 * 包含请求结果列表转化的 Contract
 *
 */
public interface ResultListContract {
  interface ResultListView extends BaseView {
    /** 显示结果列表对象 */
    void showResultList(ResultListBean requestResultBean);
  }

  interface ResultListPresenter extends BasePresenter {}
}
