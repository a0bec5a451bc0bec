/*
 * Runs the three requests of the worker certification screen against the WorkerAuthView; each
 * failure shows the server's message. The OssPolicyModel from requestOssPolicy is what
 * OssUploader.upload needs to send the photo. submitAuth is a separate request, and nothing here
 * checks that a policy was fetched or an upload made first.
 */
package app.core.common.presenter;

import app.net.ApiResult;
import app.net.BaseObserver;
import app.net.BasePresenter;
import app.ui.contract.WorkerAuthView;
import com.dorrivan.lws.model.OssPolicyModel;
import com.dorrivan.lws.model.WorkerAuthApplyModel;
import com.dorrivan.lws.model.WorkerAuthStatusModel;

/**
 * 平台认证: the current status, the upload policy for the photo, and the application.
 */
public class WorkerAuthPresenter extends BasePresenter<WorkerAuthView> {

    public WorkerAuthPresenter(WorkerAuthView view) {
        super(view);
    }

    public void loadAuthStatus() {
        request(api.getWorkerAuthStatus(), new BaseObserver<WorkerAuthStatusModel>(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult<WorkerAuthStatusModel> result) {
                view.showAuthStatus(result);
            }
        });
    }

    /**
     * type and format go to the server as given; the returned policy carries the host, signature
     * and file name that OssUploader.upload reads.
     */
    public void requestOssPolicy(int type, String format) {
        request(api.getOssPolicy(type, format), new BaseObserver<OssPolicyModel>(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult<OssPolicyModel> result) {
                view.showOssPolicy(result);
            }
        });
    }

    /**
     * On success onAuthSubmitted is called without arguments, so the reply's content never reaches
     * the view.
     */
    public void submitAuth(WorkerAuthApplyModel model) {
        request(api.applyWorkerAuth(model), new BaseObserver(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult result) {
                view.onAuthSubmitted();
            }
        });
    }
}
