/*
 * Declares a contract whose view shows ad images, an order list and a raw result list. Its
 * presenter takes three differently shaped inputs: a JSON string for ads, a ready RequestBody for
 * orders and a map for the work-status update.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.BasePresenter;
import com.jalvotec.carbehalfservice.base.BaseView;
import com.jalvotec.carbehalfservice.model.bean.AdsBean;
import com.jalvotec.carbehalfservice.model.bean.OrderBean;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 包含轮播广告和抢单的 Contract
 *
 */
public interface AdsOrderContract {
  interface AdsOrderView extends BaseView {
    /** 显示轮播广告图片列表 */
    void showAds(List<AdsBean.AdvertisementInfoBean> adsBean);

    /** 显示抢单列表 */
    void showOrderInfos(List<OrderBean.OrderInfoBean> orders);

    /** 显示抢单返回结果列表 */
    void showResultList(ResultListBean requestResultBean);
  }

  interface AdsOrderPresenter extends BasePresenter<AdsOrderView> {
    void loadAds(String json);

    void loadOrderList(RequestBody postBody);

    void updateWorkStatus(Map<String, Object> map);
  }
}
