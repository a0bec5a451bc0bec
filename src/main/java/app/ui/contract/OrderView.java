/*
 * Declares what an order screen receives: typed and raw ApiResult replies for cancelling, details,
 * actions and refreshes, the cancel tags, and a plain message string.
 */
package app.ui.contract;

import app.net.ApiResult;
import app.net.BaseView;
import com.dorrivan.lws.model.OrderModel;
import com.dorrivan.lws.model.WoCaItemModel;
import com.dorrivan.lws.model.order.OrderCancelTagModel;

import java.util.List;

public interface OrderView extends BaseView {

    void onCancelSuccess(ApiResult data);

    void showWoCaItem(ApiResult<WoCaItemModel> data);
    /**
     * This callback and the two action callbacks below each take an extra int flag beside the
     * reply.
     */
    void showOrderDetail(ApiResult<OrderModel> data, int flag);
    void onOrderAction(ApiResult data, int flag);
    void onOrderItemAction(ApiResult data, int flag);
    void onOrderRefresh(ApiResult data);
    //获取取消集合回调
    void showCancelTags(ApiResult<List<OrderCancelTagModel>> data);
    void showOrderMessage(String msg);

}
