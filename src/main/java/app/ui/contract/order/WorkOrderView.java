package app.ui.contract.order;

import app.net.ApiResult;
import app.net.BaseView;
import com.dorrivan.lws.model.NearOrderModel;
import com.dorrivan.lws.model.OssPolicyModel;
import com.dorrivan.lws.model.WoCaItemModel;

import java.util.List;

/**
 * View of WorkOrderPresenter, the screen that publishes a work order.
 */
public interface WorkOrderView extends BaseView {
    void showNearOrders(ApiResult<List<NearOrderModel>> apiResult);

    void onOssPolicy(ApiResult<OssPolicyModel> apiResult, String localPath);

    void showWoCaItem(ApiResult<WoCaItemModel> apiResult);

    /**
     * The area is not opened for this service yet.
     */
    void showNotOpened();

    /**
     * position is the value the view passed to submitWorkOrder.
     */
    void onWorkOrderSubmitted(ApiResult apiResult, int position);

    void showWorkerResult(ApiResult apiResult);

    void showError(String msg);
}
