/*
 * Marker view type that adds no callbacks to BaseView.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.BaseView;

public interface EmptyView extends BaseView {

}
