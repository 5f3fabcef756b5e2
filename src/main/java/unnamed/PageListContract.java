/*
 * Declares a view that receives one page of results as a raw ResultListBean. Its presenter extends
 * raw BasePresenter and is not bound to that view.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.BasePresenter;
import com.jalvotec.carbehalfservice.base.BaseView;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;

/**
 * 返回分页列表的 Contract
 *
 */
public interface PageListContract {
  interface PageListView extends BaseView {
    /** 显示分页列表数据 */
    void showPageList(ResultListBean requestResultBean);
  }

  interface PageListPresenter extends BasePresenter {}
}
