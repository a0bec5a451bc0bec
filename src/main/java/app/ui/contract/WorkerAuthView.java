/*
 * Declares a worker-auth screen's callbacks: auth status and an OSS policy in ApiResult, and a
 * no-argument notice of submission.
 */
package app.ui.contract;

import app.net.ApiResult;
import app.net.BaseView;
import com.dorrivan.lws.model.OssPolicyModel;
import com.dorrivan.lws.model.WorkerAuthStatusModel;

public interface WorkerAuthView extends BaseView {
    void showAuthStatus(ApiResult<WorkerAuthStatusModel> data);
    void onAuthSubmitted();
    void showOssPolicy(ApiResult<OssPolicyModel> data);
}
