/*
 * Declares the vehicle-inspection contract. The presenter fetches inspection items for a check
 * class, saves inspection results from a prebuilt request body and uploads a single photo as a
 * multipart part. The view shows the item list and two raw result lists.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.BasePresenter;
import com.jalvotec.carbehalfservice.base.BaseView;
import com.jalvotec.carbehalfservice.model.bean.InspectCarTableBean;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 查看车况表 Contract
 *
 */
public interface InspectCarTableContract {
  interface InspectCarTableView extends BaseView {
    /** 显示检查表结果列表 */
    void showResultList(ResultListBean requestResultBean);

    /** 显示检查表列表 */
    void showInspectTable(List<InspectCarTableBean> inspectCarTableBeans);

    /** 显示订单确认结果 */
    void showResultUpdate(ResultListBean requestResultBean);
  }

  interface InspectCarTablePresenter extends BasePresenter<InspectCarTableView> {
    void queryVehicleInspectionProject(String checkClass);

    void saveVehicleInspectionInfo(RequestBody body);

    void uploadPhoto(MultipartBody.Part part);
  }
}
