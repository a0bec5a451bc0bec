/*
 * Loads one page of history orders for a HisOrderView and sends no request at all when there is no
 * network. A failure is shown as a message, and a successful result goes to the view whole.
 */
package app.presenter;

import app.net.ApiResult;
import app.net.BaseObserver;
import app.net.BasePresenter;
import app.ui.contract.HisOrderView;
import app.util.AppUtils;
import com.dorrivan.lws.MyApplication;
import com.dorrivan.lws.model.HisOrderPageModel;

/**
 * 历史订单
 */
public class HisOrderPresenter extends BasePresenter<HisOrderView> {

    public HisOrderPresenter(HisOrderView view) {
        super(view);
    }

    /**
     * 历史订单列表
     */
    public void loadHisOrders(int page, int type, int state){
        //无网络，不加载
        if(!AppUtils.isNetworkAvailable(MyApplication.getContext())){
            // Returning here means neither callback runs, so the view gets no message and no page
            // while offline.
            return;
        }
        // page, type and state are passed through, and the other two arguments are fixed at 0;
        // showHisOrderPage receives the full ApiResult rather than its data.
        request(api.getWorkOrderUserPage(page,0,type,state,0), new BaseObserver<HisOrderPageModel>(view) {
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
}
