/*
 * Pairs the launch screen with a presenter that loads the welcome ads and hands the list to
 * showAds.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.BasePresenter;
import com.jalvotec.carbehalfservice.base.BaseView;
import com.jalvotec.carbehalfservice.model.bean.AdsBean;

import java.util.List;

/**
 * 启动页面
 */
public interface WelcomeContract {

    interface WelcomeView extends BaseView {
        void showAds(List<AdsBean.AdvertisementInfoBean> ads);
    }

    interface WelcomePresenter extends BasePresenter<WelcomeView> {
        void loadWelcomeAds();
    }
}
