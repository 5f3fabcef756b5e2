/*
 * Declares the account screen's contract. The view receives account data, an updated account and a
 * generic result. The presenter's login methods take a phone number with a password or a code, or
 * a third-party parameter map.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.BasePresenter;
import com.jalvotec.carbehalfservice.base.BaseView;
import com.jalvotec.carbehalfservice.model.bean.AccountBean;
import com.jalvotec.carbehalfservice.model.bean.ResultDataBean;

import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * 个人账户管理 Contract
 *
 */
public interface AccountContract {
  interface AccountView extends BaseView {
    /** 显示个人账户信息 */
    void showAccount(AccountBean accountBean);

    /** 显示个人账户修改结果 */
    void showAccountUpdate(AccountBean accountBean);

    /** 显示个人账户操作结果 */
    void showAccountResult(ResultDataBean requestResultBean);
  }

  interface AccountPresenter extends BasePresenter<AccountView> {
    void sendVerificationCode(String phone);

    void login(String phone, String password);

    void loginByCode(String phone, String code);

    void loginByThirdParty(Map<String, Object> map);

    /**
     * Declared on the contract so a caller holding only the interface type can register a
     * Disposable with the presenter.
     */
    void addDisposable(Disposable disposable);
  }
}
