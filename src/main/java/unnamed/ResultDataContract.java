/*
 * Declares a generic view for a raw ResultDataBean or a bare success flag with a message. Its
 * presenter extends raw BasePresenter and is not bound to this view.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.BasePresenter;
import com.jalvotec.carbehalfservice.base.BaseView;
import com.jalvotec.carbehalfservice.model.bean.ResultDataBean;

/**
 * 包含请求结果数据转化的 Contract
 *
 */
public interface ResultDataContract {

  interface ResultDataView extends BaseView {
    /** 显示结果数据对象 */
    void showResultData(ResultDataBean requestResultBean);

    /** 显示结果状态 */
    void showResultStatus(boolean success, String msg);
  }

  interface ResultDataPresenter extends BasePresenter {}
}
