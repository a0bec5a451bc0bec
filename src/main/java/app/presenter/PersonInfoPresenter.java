/*
 * Sends the profile screen's requests through the base presenter's request, each with its own
 * observer, and routes every reply to the OssPolicyView. Each of the three calls sends its failure
 * to showMessage, and each sends its success to a view method of its own. The presenter keeps no
 * state between calls, so they can run in any order.
 */
package app.presenter;

import app.net.ApiResult;
import app.net.BaseObserver;
import app.net.BasePresenter;
import app.ui.contract.OssPolicyView;
import com.dorrivan.lws.model.OssPolicyModel;
import com.dorrivan.lws.model.ThirdCodeModel;

/**
 * 个人资料: the head image upload policy and unbinding WeChat or Alipay. setUploadType(0) reports
 * WeChat unbound, setUploadType(1) Alipay.
 */
public class PersonInfoPresenter extends BasePresenter<OssPolicyView> {

    public PersonInfoPresenter(OssPolicyView view) {
        super(view);
    }

    /**
     * Asks for an upload policy for the given type and file format, and hands the whole ApiResult,
     * not just its data, on unchanged to showOssPolicy.
     */
    public void getOssPolicy(int type, String format) {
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
     * The endpoint takes no body; the model only names the account type.
     */
    public void unbindWeChat(ThirdCodeModel model) {
        // The observer is raw-typed because the reply's data is never read here; only success or
        // failure matters.
        request(api.unbindWeChat(), new BaseObserver(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult result) {
                view.setUploadType(0);
            }
        });
    }

    public void unbindAlipay(ThirdCodeModel model) {
        request(api.unbindAlipay(), new BaseObserver(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult result) {
                view.setUploadType(1);
            }
        });
    }
}
