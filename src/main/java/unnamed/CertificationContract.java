/*
 * Declares the owner-certification contract. Its view receives certification parameters, an
 * operation result, customer data, a submission flag with a message, and a String-typed result.
 * The presenter is BasePresenter bound to that view, with no added methods.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.BasePresenter;
import com.jalvotec.carbehalfservice.base.BaseView;
import com.jalvotec.carbehalfservice.model.bean.CertificationBean;
import com.jalvotec.carbehalfservice.model.bean.PersonalDataBean;
import com.jalvotec.carbehalfservice.model.bean.ResultDataBean;

/**
 * 车主认证 Contract
 *
 */
public interface CertificationContract {

  interface CertificationView extends BaseView {
    /** 显示车主认证参数信息 */
    void showCertification(CertificationBean certification);

    /** 显示车主认证操作结果 */
    void showCertificationResult(ResultDataBean requestResultBean);

    /** 显示认证时获取到的客户信息 */
    void showPersonalData(PersonalDataBean data);

    /** 显示是否提交认证资料的状态 */
    void showSubmitStatus(boolean isSubmitted, String msg);

    /** 显示字符串的请求结果 */
    void showStringResult(ResultDataBean<String> requestResultBean);

  }

  interface CertificationPresenter extends BasePresenter<CertificationView> {}
}
