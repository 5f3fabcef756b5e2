package unnamed;

import com.jalvotec.carbehalfservice.base.BasePresenter;

/**
 * 空操作 Presenter.
 *
 */
public interface NoOpPresenter extends BasePresenter {

}
