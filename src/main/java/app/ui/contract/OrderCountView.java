/*
 * Declares the one callback that delivers a simple order count wrapped in ApiResult.
 */
package app.ui.contract;

import app.net.ApiResult;
import app.net.BaseView;
import com.dorrivan.lws.model.order.OrderCountSimple;

public interface OrderCountView extends BaseView {
    void showOrderCount(ApiResult<OrderCountSimple> data);
}
