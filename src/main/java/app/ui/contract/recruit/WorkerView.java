package app.ui.contract.recruit;

import app.net.ApiResult;
import app.net.BaseView;
import com.dorrivan.lws.model.UniversalPageModel;
import com.dorrivan.lws.model.recruit.RecruitWorkerDetailModel;

/**
 * View of RecruitWorkerPresenter: the workers an employer can invite to a recruitment.
 */
public interface WorkerView extends BaseView {
    void showRecruitWorkers(UniversalPageModel<RecruitWorkerDetailModel> data);

    void onWorkerSet(ApiResult apiResult);

    void onWorkersSet(ApiResult apiResult);

    void showError(String msg);
}
