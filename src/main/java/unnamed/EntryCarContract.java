/*
 * Declares the entry-vehicle contract. The view receives vehicle info, order details,
 * return-record lists, a completion signal after the inspection result is submitted, and three raw
 * result callbacks. The presenter queries order details and sends hangUp and reHangUp as prebuilt
 * request bodies. It also looks up entry info and return records by order number, adds a return
 * record from a map, and downloads a file given a name and a path.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.BasePresenter;
import com.jalvotec.carbehalfservice.base.BaseView;
import com.jalvotec.carbehalfservice.model.bean.EntryCarInfoBean;
import com.jalvotec.carbehalfservice.model.bean.OrderDetailBean;
import com.jalvotec.carbehalfservice.model.bean.ResultDataBean;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;
import com.jalvotec.carbehalfservice.model.bean.ReturnRecordBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 入场车辆 Contract
 *
 */
public interface EntryCarContract {
  interface EntryCarView extends BaseView {
    /** 显示入场车辆信息 */
    void showEntryCarInfo(EntryCarInfoBean entryCarInfoBean);

    /** 显示提车结果，提交看车结果成功后返回 */
    void showEntryDone();

    /** 显示订单信息 */
    void showOrderDetail(OrderDetailBean orderDetailBean);

    /** 显示提交提车信息回调状态 */
    void showDataResult(ResultDataBean requestResultBean);

    /** 显示订单详情回调结果 */
    void showListResult(ResultListBean requestResultBean);

    /** 显示订单类型回调结果 */
    void showDataUpdate(ResultDataBean requestResultBean);

    /** 显示订单归还类型列表 */
    void showReturnRecords(List<ReturnRecordBean> returnRecordBeans);
  }

  interface EntryCarPresenter extends BasePresenter<EntryCarView> {
    void queryOrderDetails(RequestBody body);

    void hangUp(RequestBody body);

    void reHangUp(RequestBody body);

    void queryEntryCarInfo(String orderNo);

    void addReturnRecord(Map<String, Object> params);

    void queryReturnRecord(String orderNo);

    void downloadFile(String name, String path);
  }
}
