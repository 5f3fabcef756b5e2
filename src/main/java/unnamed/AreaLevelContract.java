/*
 * Declares the contract for area, level and driving-region data. The view's area and city
 * callbacks take raw ResultDataBean objects, while levels and driving regions arrive as typed
 * ResultListBean lists. The presenter also exposes addDisposable.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.BasePresenter;
import com.jalvotec.carbehalfservice.base.BaseView;
import com.jalvotec.carbehalfservice.model.bean.CityBean;
import com.jalvotec.carbehalfservice.model.bean.LevelBean;
import com.jalvotec.carbehalfservice.model.bean.ResultDataBean;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * 下载 地区、等级 和行车区域 Contract
 *
 */
public interface AreaLevelContract {
  interface AreaLevelView extends BaseView {
    /** 显示地区数据 */
    void showAreaData(ResultDataBean requestResultBean);

    /** 显示城市数据 */
    void showCityData(ResultDataBean requestResultBean);

    /** 显示等级列表 */
    void showLevelList(ResultListBean<LevelBean> requestResultBean);

    /** 显示行车区域列表 */
    void showCityList(ResultListBean<CityBean> requestResultBean);
  }

  /** Cities, SMS codes, the recommended level and the third-party registration. */
  interface AreaLevelPresenter extends BasePresenter<AreaLevelView> {
    void loadCities();

    void sendSms(String phone);

    /**
     * Takes a prebuilt RequestBody, so the caller is responsible for encoding the query.
     */
    void queryRecommendLevel(RequestBody body);

    void registerBindThreeAccount(Map<String, Object> map);

    void addDisposable(Disposable disposable);
  }
}
