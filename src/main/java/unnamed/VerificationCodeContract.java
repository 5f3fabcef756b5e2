/*
 * Declares a view that receives a typed result holding the recommender's verification data. The
 * presenter looks up the recommender from a code string.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.BasePresenter;
import com.jalvotec.carbehalfservice.base.BaseView;
import com.jalvotec.carbehalfservice.model.bean.RecommenderVerificationCodeBean;
import com.jalvotec.carbehalfservice.model.bean.ResultDataBean;

/**
 * 验证码 Contract
 *
 */
public interface VerificationCodeContract {
  interface VerificationCodeView extends BaseView {
    /** 显示推荐人验证码 */
    void showVerificationCode(ResultDataBean<RecommenderVerificationCodeBean> requestResultBean);
  }

  interface VerificationCodePresenter extends BasePresenter<VerificationCodeView> {
    void loadRecommenderId(String code);
  }
}
