/*
 * Wraps four order requests of the appointment screens. Each one passes an api call and a
 * BaseObserver to the inherited request method. Every failure goes to showMessage, and each
 * success goes to its own TaskOrderView method with the full ApiResult, so the view reads the data
 * and status itself. No state is kept between calls, so the list requests can be repeated for
 * paging with any pageNo.
 */
package app.client.core.presenter;

import app.net.ApiResult;
import app.net.BaseObserver;
import app.net.BasePresenter;
import app.ui.contract.TaskOrderView;
import com.dorrivan.lws.model.HisOrderPageModel;
import com.dorrivan.lws.model.OrderBean;
import com.dorrivan.lws.model.TaskOrderPageModel;
import com.dorrivan.lws.model.order.TaskOrderPublicModel;

/**
 * Appointment orders: the worker's list of open appointment orders and applying for one, the
 * customer's appointment order history, and one order's public details.
 */
public class OrderPresenter extends BasePresenter<TaskOrderView> {

    public OrderPresenter(TaskOrderView view) {
        super(view);
    }

    /**
     * Open appointment orders of the area, for the worker; every work type.
     */
    public void requestSubscribeOrders(int areaId, int pageNo, int pageSize) {
        // The last two arguments are fixed at 0, so callers cannot narrow the list; areaId, pageNo
        // and pageSize pass through unchanged.
        request(api.getWorkOrderPage(areaId, pageNo, pageSize, 0, 0), new BaseObserver<TaskOrderPageModel>(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult<TaskOrderPageModel> result) {
                view.showTaskOrderPage(result);
            }
        });
    }

    /**
     * order is sent as given; on success the view's onTaskRefresh receives the result.
     */
    public void applyOrder(OrderBean order) {
        request(api.applyWorkOrderWorker(order), new BaseObserver(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult result) {
                view.onTaskRefresh(result);
            }
        });
    }

    /**
     * The customer's appointment orders with the given status.
     */
    public void requestTaskOrders(int status, int pageNo, int pageSize) {
        // status, pageNo and pageSize go to the server unchanged, with a fixed 0 as the last
        // argument.
        request(api.getTaskOrderHistoryPage(status, pageNo, pageSize, 0), new BaseObserver<HisOrderPageModel>(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult<HisOrderPageModel> result) {
                view.showHisOrderPage(result);
            }
        });
    }

    /**
     * orderNo is forwarded unchanged; showTaskOrderPublic receives the TaskOrderPublicModel
     * wrapped in its ApiResult.
     */
    public void loadTaskOrderPublic(String orderNo) {
        request(api.getTaskOrderPublicInfo(orderNo), new BaseObserver<TaskOrderPublicModel>(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult<TaskOrderPublicModel> result) {
                view.showTaskOrderPublic(result);
            }
        });
    }
}
