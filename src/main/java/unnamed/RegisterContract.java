/*
 * Pairs the registration screen with its presenter: the presenter loads cities, sends the SMS
 * code, fetches the levels on offer and submits the registration, and the screen gets each answer
 * through its own callback.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.BasePresenter;
import com.jalvotec.carbehalfservice.base.BaseView;
import com.jalvotec.carbehalfservice.model.bean.CityBean;
import com.jalvotec.carbehalfservice.model.bean.LevelBean;
import com.jalvotec.carbehalfservice.model.bean.ResultDataBean;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;

import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

/**
 * 注册 Contract
 */
public interface RegisterContract {

    interface RegisterViewContract extends BaseView {
        /** 验证码发送结果 */
        void onCodeSent(ResultDataBean bean);

        /** 城市列表 */
        void showCities(ResultListBean<CityBean> bean);

        /** 可选等级 */
        void showLevels(ResultListBean<LevelBean> bean);

        /** 注册成功 */
        void onRegisterSuccess();
    }

    interface Presenter extends BasePresenter<RegisterViewContract> {
        void loadCityList();

        void sendSms(String phone);

        /**
         * This call and register both take a ready-made RequestBody, such as one from
         * JsonRequestBuilder.build.
         */
        void loadRecommendLevel(RequestBody body);

        void register(RequestBody body);

        /**
         * Takes a subscription started outside the presenter's own calls.
         */
        void addDisposable(Disposable disposable);
    }
}
