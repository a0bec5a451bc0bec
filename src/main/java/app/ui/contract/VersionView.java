/*
 * Declares the version pair, a summary model and a detail model, each wrapped in ApiResult;
 * HomeDataView declares the same two.
 */
package app.ui.contract;

import app.net.ApiResult;
import app.net.BaseView;
import com.dorrivan.lws.model.VersionDetailModel;
import com.dorrivan.lws.model.VersionModel;

public interface VersionView extends BaseView {
    void showVersion(ApiResult<VersionModel> data);
    void showVersionDetail(ApiResult<VersionDetailModel> data);
}
