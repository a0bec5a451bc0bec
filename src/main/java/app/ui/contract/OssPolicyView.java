/*
 * Declares a callback for an OSS upload policy wrapped in ApiResult, and a setter for the upload
 * type.
 */
package app.ui.contract;

import app.net.ApiResult;
import app.net.BaseView;
import com.dorrivan.lws.model.OssPolicyModel;

public interface OssPolicyView extends BaseView {
    void showOssPolicy(ApiResult<OssPolicyModel> data);

    void setUploadType(int type);       //设置上传文件的类型；
}
