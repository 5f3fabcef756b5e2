package unnamed;

import com.jalvotec.carbehalfservice.base.BaseView;

/**
 * 空操作View.
 *
 */
public interface NoOpView extends BaseView {

}
