package unnamed;

import com.jalvotec.carbehalfservice.base.BasePresenter;
import com.jalvotec.carbehalfservice.base.BaseView;
import com.jalvotec.carbehalfservice.model.bean.RemaningPlacesBean;
import com.jalvotec.carbehalfservice.model.bean.WalletBean;

import java.util.List;

/**
 * 个人钱包 Contract
 *
 */
public interface WalletContract {
  /**
   * The remaining places arrive as a list through their own callback.
   */
  interface WalletView extends BaseView {
    /** 显示钱包信息 */
    void showWallet(WalletBean walletBean);

    /** 显示剩余名额列表 */
    void showRemainingPlaces(List<RemaningPlacesBean> places);
  }

  interface WalletPresenter extends BasePresenter<WalletView> {}
}
