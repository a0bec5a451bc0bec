/*
 * Declares the single callback that delivers a history-order page wrapped in its ApiResult.
 */
package app.ui.contract;

import app.net.ApiResult;
import app.net.BaseView;
import com.dorrivan.lws.model.HisOrderPageModel;

public interface HisOrderView extends BaseView {
    void showHisOrderPage(ApiResult<HisOrderPageModel> data);
}
