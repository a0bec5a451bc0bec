package app.ui.contract.order;

import app.net.ApiResult;
import app.net.BaseView;
import com.dorrivan.lws.model.OssPolicyModel;
import com.dorrivan.lws.model.order.OrderComplaintTagModel;

import java.util.List;

/**
 * View of ComplaintPresenter: complaint tags, image upload policy and the complaint result
 * (showMessage).
 */
public interface ComplaintView extends BaseView {
    void showComplaintTags(ApiResult<List<OrderComplaintTagModel>> apiResult);

    /**
     * The policy comes back with the local path the view asked for, so it can upload that file.
     */
    void onOssPolicy(ApiResult<OssPolicyModel> apiResult, String localPath);

    void showError(String msg);
}
