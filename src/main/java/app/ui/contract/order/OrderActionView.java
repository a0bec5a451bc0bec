package app.ui.contract.order;

import app.net.ApiResult;
import app.net.BaseView;
import app.util.AppConstants;
import com.dorrivan.lws.model.OrderPayCheckModel;
import com.dorrivan.lws.model.WalletModel;
import com.dorrivan.lws.model.order.OrderCancelTagModel;
import com.dorrivan.lws.model.order.OrderInfoModel;
import com.dorrivan.lws.model.order.OrderPayInfoModel;

import java.util.List;

/**
 * View of OrderActionPresenter, the running order seen by the customer.
 */
public interface OrderActionView extends BaseView {
    /**
     * An action that changed the order finished; the event tells which one.
     */
    void onActionSuccess(AppConstants.PostEvent event);

    void showCancelTags(ApiResult<List<OrderCancelTagModel>> apiResult);

    void showCheckResult(OrderPayCheckModel model);

    void showOrderInfo(ApiResult<OrderInfoModel> apiResult);

    void showWallet(ApiResult<WalletModel> apiResult);

    void showPayInfo(ApiResult<OrderPayInfoModel> apiResult);

    /**
     * Result of a complaint withdrawal or of a payment status query.
     */
    void showResult(ApiResult apiResult);

    void showWorkerResult(ApiResult apiResult);

    void showError(String msg);
}
