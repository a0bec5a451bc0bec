/*
 * Receives the version-detail envelope that BasePresenter.fetchVersion gets on a success code.
 */
package app.net;

import com.dorrivan.lws.model.VersionDetailModel;

/**
 * @Description: 检测版本回调
 */

public interface VersionCallback {
    void onVersionResult(ApiResult<VersionDetailModel> api);
}
