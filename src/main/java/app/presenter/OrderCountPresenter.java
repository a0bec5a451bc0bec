/*
 * Fetches order counts through getProcessingOrderCount for an OrderCountView. A failure is shown
 * as a message, and the whole result is handed to showOrderCount.
 */
package app.presenter;

import app.net.ApiResult;
import app.net.BaseObserver;
import app.net.BasePresenter;
import app.ui.contract.OrderCountView;
import com.dorrivan.lws.model.order.OrderCountSimple;

/**
 * 各状态订单数量
 */
public class OrderCountPresenter extends BasePresenter<OrderCountView> {

    public OrderCountPresenter(OrderCountView view) {
        super(view);
    }
    public void loadOrderCount(){
        request(api.getProcessingOrderCount(), new BaseObserver<OrderCountSimple>(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult<OrderCountSimple> result) {
                view.showOrderCount(result);
            }
        });
    }
}
