package app.ui.contract.order;

import app.net.ApiResult;
import app.net.BaseView;
import com.dorrivan.lws.model.OssPolicyModel;
import com.dorrivan.lws.model.order.OrderInfoModel;

/**
 * View of OrderDetailPresenter: order info, image upload policy and the evaluation result
 * (showMessage).
 */
public interface OrderDetailView extends BaseView {
    void showOrderInfo(ApiResult<OrderInfoModel> apiResult);

    void onOssPolicy(ApiResult<OssPolicyModel> apiResult, String localPath);

    void showError(String msg);
}
