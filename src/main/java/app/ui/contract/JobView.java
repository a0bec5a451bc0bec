/*
 * Declares a job screen's callbacks: a job page and a job detail, each wrapped in ApiResult, plus
 * a raw refresh reply.
 */
package app.ui.contract;

import app.net.ApiResult;
import app.net.BaseView;
import com.dorrivan.lws.model.JobDetailModel;
import com.dorrivan.lws.model.JobPageModel;

public interface JobView extends BaseView {
    void showJobPage(ApiResult<JobPageModel> data);
    void showJobDetail(ApiResult<JobDetailModel> data);
    void onJobRefresh(ApiResult data);
}
