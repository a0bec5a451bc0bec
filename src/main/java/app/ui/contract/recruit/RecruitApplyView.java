package app.ui.contract.recruit;

import app.net.ApiResult;
import app.net.BaseView;
import com.dorrivan.lws.model.UniversalPageModel;
import com.dorrivan.lws.model.recruit.RecruitApplyModel;

/**
 * View of RecruitApplyPresenter: the applications to one recruitment.
 */
public interface RecruitApplyView extends BaseView {
    void showRecruitApplies(ApiResult<UniversalPageModel<RecruitApplyModel>> apiResult);

    /**
     * An application's status was changed.
     */
    void onRequestSuccess(ApiResult apiResult);

    void showError(String msg);
}
