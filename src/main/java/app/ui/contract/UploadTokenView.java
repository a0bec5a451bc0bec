/*
 * Declares the upload callbacks: a real token, an OSS policy, a file URL and a file key, each
 * wrapped in ApiResult.
 */
package app.ui.contract;

import app.net.ApiResult;
import app.net.BaseView;
import com.dorrivan.lws.model.OssPolicyModel;
import com.dorrivan.lws.model.RealTokenModel;

public interface UploadTokenView extends BaseView {
    void showRealToken(ApiResult<RealTokenModel> data);

    void showOssPolicy(ApiResult<OssPolicyModel> data);
    void showFileUrl(ApiResult<String> data);
    void showFileKey(ApiResult<String> data);
}
