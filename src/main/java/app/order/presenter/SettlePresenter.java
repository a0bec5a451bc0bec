/*
 * Fetches the two settlement summaries of a finished order and hands each to the SettleView; both
 * show the server's message on failure. The two calls take different keys: loadOrderFinish takes
 * an OrderNoModel, and loadSettle takes a whole OrderBean. Each is sent as the caller built it.
 */
package app.order.presenter;

import app.net.ApiResult;
import app.net.BaseObserver;
import app.net.BasePresenter;
import app.ui.contract.SettleView;

import com.dorrivan.lws.model.OrderBean;
import com.dorrivan.lws.model.SettleModel;
import com.dorrivan.lws.model.order.OrderFinishInfoModel;
import com.dorrivan.lws.model.order.OrderNoModel;

/**
 * Settlement of a finished order: the employer's view (what was paid) and the worker's view
 * (what was earned).
 */
public class SettlePresenter extends BasePresenter<SettleView> {

    public SettlePresenter(SettleView view) {
        super(view);
    }

    /**
     * orderNoModel is forwarded unchanged; showOrderFinish receives the OrderFinishInfoModel
     * wrapped in its ApiResult.
     */
    public void loadOrderFinish(OrderNoModel orderNoModel) {
        request(api.getWorkOrderFinishInfo(orderNoModel), new BaseObserver<OrderFinishInfoModel>(view) {
            @Override
            public void onFailure(String msg) {
                view.showMessage(msg);
            }

            @Override
            public void onSuccess(ApiResult<OrderFinishInfoModel> result) {
                view.showOrderFinish(result);
            }
        });
    }

    /**
     * Unlike loadOrderFinish, it sends the full OrderBean, so every field the caller set travels
     * with the request; the SettleModel reply goes to showSettle.
     */
    public void loadSettle(OrderBean orderBean) {
        request(api.getWorkerOrderFinishInfo(orderBean), new BaseObserver<SettleModel>(view) {
            @Override
            public void onFailure(String msg) {
                view.showMessage(msg);
            }

            @Override
            public void onSuccess(ApiResult<SettleModel> result) {
                view.showSettle(result);
            }
        });
    }
}
