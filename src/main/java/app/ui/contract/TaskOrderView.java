/*
 * Declares what a task-order screen receives: task-order pages, public task-order data and
 * history-order pages, each as a typed ApiResult, plus a raw refresh reply.
 */
package app.ui.contract;

import app.net.ApiResult;
import app.net.BaseView;
import com.dorrivan.lws.model.HisOrderPageModel;
import com.dorrivan.lws.model.TaskOrderPageModel;
import com.dorrivan.lws.model.order.TaskOrderPublicModel;

public interface TaskOrderView extends BaseView {
    void showTaskOrderPage(ApiResult<TaskOrderPageModel> data);
    void showTaskOrderPublic(ApiResult<TaskOrderPublicModel> data);
    void showHisOrderPage(ApiResult<HisOrderPageModel> data);
    void onTaskRefresh(ApiResult data);

}
