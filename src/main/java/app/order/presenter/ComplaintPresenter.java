/*
 * Drives the complaint screen with three separate server calls whose outcomes are passed to the
 * ComplaintView: loading the complaint tags the user can pick, requesting an upload policy for one
 * picture, and submitting the complaint itself. Each method gives an API call and a BaseObserver
 * to the inherited request, and the observer's two callbacks decide which view method runs.
 */
package app.order.presenter;

import app.net.ApiResult;
import app.net.BaseObserver;
import app.net.BasePresenter;
import app.ui.contract.order.ComplaintView;

import com.dorrivan.lws.model.OssPolicyModel;
import com.dorrivan.lws.model.order.OrderComplaintModel;
import com.dorrivan.lws.model.order.OrderComplaintTagModel;

import java.util.List;

public class ComplaintPresenter extends BasePresenter<ComplaintView> {
    public ComplaintPresenter(ComplaintView view) {
        super(view);
    }

    public void getComplaintTags() {
        request(api.getComplaintTags(), new BaseObserver<List<OrderComplaintTagModel>>(view) {
            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }

            @Override
            public void onSuccess(ApiResult<List<OrderComplaintTagModel>> apiResult) {
                view.showComplaintTags(apiResult);
            }
        });
    }

    /**
     * The localPath is never sent to the server. It is captured and returned with the policy so
     * the view can tell which local picture the policy belongs to. A failure shows a fixed
     * image-failure message instead of the server's text.
     */
    public void uploadImage(int fileSuffix, String imageUrl, String localPath) {
        request(api.getOssPolicy(fileSuffix, imageUrl), new BaseObserver<OssPolicyModel>(view) {
            @Override
            public void onFailure(String msg) {
                view.showError("图片添加失败");
            }

            @Override
            public void onSuccess(ApiResult<OssPolicyModel> apiResult) {
                view.onOssPolicy(apiResult, localPath);
            }
        });
    }

    public void complain(OrderComplaintModel model) {
        request(api.createOrderComplaint(model), new BaseObserver(view) {
            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }

            @Override
            public void onSuccess(ApiResult apiResult) {
                view.showMessage("投诉成功");
            }
        });
    }
}
