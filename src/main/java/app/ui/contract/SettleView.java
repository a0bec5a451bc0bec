/*
 * Declares a settlement screen's callbacks: order-finish info and settlement data, each wrapped in
 * a typed ApiResult.
 */
package app.ui.contract;

import app.net.ApiResult;
import app.net.BaseView;
import com.dorrivan.lws.model.SettleModel;
import com.dorrivan.lws.model.order.OrderFinishInfoModel;

public interface SettleView extends BaseView {
    void showOrderFinish(ApiResult<OrderFinishInfoModel> data);
    void showSettle(ApiResult<SettleModel> data);
}
