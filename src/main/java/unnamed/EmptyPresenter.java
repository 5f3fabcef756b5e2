/*
 * Marker presenter type that adds nothing to the raw BasePresenter.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.BasePresenter;

public interface EmptyPresenter extends BasePresenter {

}
