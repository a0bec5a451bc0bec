package app.ui.contract.recruit;

import app.net.ApiResult;
import app.net.BaseView;
import com.dorrivan.lws.model.JobRecruitDetailModel;

/**
 * View of RecruitDetailPresenter: the employer's recruitment detail.
 */
public interface RecruitDetailView extends BaseView {
    void showRecruitDetail(ApiResult<JobRecruitDetailModel> apiResult);

    /**
     * The recruitment was cancelled.
     */
    void onRequestSuccess(ApiResult apiResult);

    void showError(String msg);
}
