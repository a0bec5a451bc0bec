/*
 * Updates the status of a recruitment application and loads a page of applications, each through
 * the inherited request helper. Error text goes to showError on the RecruitApplyView, and each
 * success goes to its own view method.
 */
package app.presenter.recruit;

import app.util.Logger;

import com.dorrivan.lws.model.RecruitApplyStatusModel;
import com.dorrivan.lws.model.UniversalPageModel;
import com.dorrivan.lws.model.recruit.RecruitApplyModel;

import app.net.ApiResult;
import app.net.BaseObserver;
import app.net.BasePresenter;
import app.ui.contract.recruit.RecruitApplyView;

public class RecruitApplyPresenter extends BasePresenter<RecruitApplyView> {

    public RecruitApplyPresenter(RecruitApplyView view) {
        super(view);
    }

    public void updateApplyStatus(RecruitApplyStatusModel recruitApplyStatusModel) {
        // Any failure text goes straight to showError, with no special case for particular
        // messages.
        request(api.updateRecruitApplyStatus(recruitApplyStatusModel), new BaseObserver(view) {
            @Override
            public void onFailure(String msg) {
                RecruitApplyPresenter.this.view.showError(msg);
            }

            @Override
            public void onSuccess(ApiResult result) {
                RecruitApplyPresenter.this.view.onRequestSuccess(result);
            }
        });
    }

    public void loadRecruitApplies(String citrusNo, int status) {
        // Logs a fixed tag and message before each load, without the arguments.
        Logger.logInfo("RecruitApplyPresenter", "getRecruitApply");
        // The page arguments 1, 10 and 0 are fixed, so only citrusNo and status change the query.
        // The full ApiResult wrapper, not its data, is handed to showRecruitApplies.
        request(api.getRecruitApplyPage(citrusNo, 1, 10, 0, status), new BaseObserver<UniversalPageModel<RecruitApplyModel>>(view) {
            @Override
            public void onFailure(String msg) {
                RecruitApplyPresenter.this.view.showError(msg);
            }

            @Override
            public void onSuccess(ApiResult<UniversalPageModel<RecruitApplyModel>> result) {
                RecruitApplyPresenter.this.view.showRecruitApplies(result);
            }
        });
    }
}
