/*
 * Supports the order detail screen. It loads the full order info, gets an upload policy for each
 * picture the user attaches, and submits an evaluation of the order. Each method hands one API
 * call to the inherited request. Failures go to showError with the server's message, and successes
 * go to the matching OrderDetailView method.
 */
package app.order.presenter;

import app.net.ApiResult;
import app.net.BaseObserver;
import app.net.BasePresenter;
import app.ui.contract.order.OrderDetailView;

import com.dorrivan.lws.model.OssPolicyModel;
import com.dorrivan.lws.model.order.OrderEvaluateModel;
import com.dorrivan.lws.model.order.OrderInfoModel;
import com.dorrivan.lws.model.order.OrderNoModel;

public class OrderDetailPresenter extends BasePresenter<OrderDetailView> {
    public OrderDetailPresenter(OrderDetailView view) {
        super(view);
    }

    public void getOrderInfo(OrderNoModel orderNoModel) {
        request(api.getWorkOrderInfo(orderNoModel), new BaseObserver<OrderInfoModel>(view) {
            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }

            @Override
            public void onSuccess(ApiResult<OrderInfoModel> apiResult) {
                view.showOrderInfo(apiResult);
            }
        });
    }


    /**
     * Unlike the complaint and work-order screens, a policy failure here shows the server's own
     * message. localPath is carried to onOssPolicy so the view can pair each policy with its
     * picture.
     */
    public void uploadImage(int fileSuffix, String imageUrl, String localPath) {
        request(api.getOssPolicy(fileSuffix, imageUrl), new BaseObserver<OssPolicyModel>(view) {
            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }

            @Override
            public void onSuccess(ApiResult<OssPolicyModel> apiResult) {
                view.onOssPolicy(apiResult, localPath);
            }
        });
    }

    public void evaluate(OrderEvaluateModel model) {
        request(api.evaluateWorkOrder(model), new BaseObserver(view) {
            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }

            @Override
            public void onSuccess(ApiResult apiResult) {
                view.showMessage("评价成功");
            }
        });
    }
}
