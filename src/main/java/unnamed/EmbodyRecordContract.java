/*
 * Declares a view that receives withdrawal records as a typed ResultListBean page, and a presenter
 * with no methods beyond BasePresenter bound to it.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.BasePresenter;
import com.jalvotec.carbehalfservice.base.BaseView;
import com.jalvotec.carbehalfservice.model.bean.EmbodyRecordBean;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;

/**
 * 提现记录 Contract
 *
 */
public interface EmbodyRecordContract {
  interface EmbodyRecordView extends BaseView {
    /** 显示提现记录列表 */
    void showEmbodyRecords(ResultListBean<EmbodyRecordBean> requestResultBean);
  }

  interface EmbodyRecordPresenter extends BasePresenter<EmbodyRecordView> {}
}
