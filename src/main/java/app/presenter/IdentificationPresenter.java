/*
 * Runs the real-name steps for an UploadTokenView: requestOssPolicy for the ID photo upload,
 * submitIdentity with the uploaded data, then verify after the liveness test. Each step is an
 * independent request, and the presenter keeps no state, so the screen carries the policy, the
 * liveness token and the final model between steps. Every failure shows the server's message.
 */
package app.presenter;

import app.net.ApiResult;
import app.net.BaseObserver;
import app.net.BasePresenter;
import app.ui.contract.UploadTokenView;
import com.dorrivan.lws.model.BiOnlyModel;
import com.dorrivan.lws.model.OssPolicyModel;
import com.dorrivan.lws.model.RealTokenModel;
import com.dorrivan.lws.model.TianyanDataVerifyModel;

/**
 * 实名认证: upload policy for the ID card photos, the identity submission that returns the
 * liveness token, and the final verification that returns the new login token.
 */
public class IdentificationPresenter extends BasePresenter<UploadTokenView> {

    public IdentificationPresenter(UploadTokenView view) {
        super(view);
    }

    /**
     * Same request as WorkerAuthPresenter.requestOssPolicy; type and format are passed unchanged,
     * and the resulting policy is what OssUploader.upload consumes.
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
     * model is sent as given; the RealTokenModel in the reply goes to showRealToken.
     */
    public void submitIdentity(BiOnlyModel model) {
        request(api.getRealToken(model), new BaseObserver<RealTokenModel>(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult<RealTokenModel> result) {
                view.showRealToken(result);
            }
        });
    }

    /**
     * The verified result carries the new token, which showFileKey stores.
     */
    public void verify(TianyanDataVerifyModel model) {
        // The reply data is a plain String; unlike GrabOrderPresenter.submitRealNameAuth, the
        // caller builds the whole model.
        request(api.verifyRealName(model), new BaseObserver<String>(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult<String> result) {
                view.showFileKey(result);
            }
        });
    }
}
