/*
 * Posts a recruit-number model to the cancel-order endpoint and loads the user details of one
 * recruitment order. Results and error text are forwarded to the RecruitDetailView.
 */
package app.presenter.recruit;

import com.dorrivan.lws.model.JobRecruitDetailModel;
import com.dorrivan.lws.model.recruit.RecruitNoModel;

import app.net.ApiResult;
import app.net.BaseObserver;
import app.net.BasePresenter;
import app.ui.contract.recruit.RecruitDetailView;

public class RecruitDetailPresenter extends BasePresenter<RecruitDetailView> {

    public RecruitDetailPresenter(RecruitDetailView view) {
        super(view);
    }

    public void submitRecruitNo(RecruitNoModel recruitNoModel) {
        // The model is sent to cancelRecruitOrder, and success is reported through the generic
        // onRequestSuccess with the raw, untyped result.
        request(api.cancelRecruitOrder(recruitNoModel), new BaseObserver(view) {
            @Override
            public void onFailure(String msg) {
                RecruitDetailPresenter.this.view.showError(msg);
            }

            @Override
            public void onSuccess(ApiResult result) {
                RecruitDetailPresenter.this.view.onRequestSuccess(result);
            }
        });
    }

    public void loadRecruitDetail(String recruitNo) {
        // The view receives the whole ApiResult, so unwrapping getData is left to
        // showRecruitDetail.
        request(api.getRecruitOrderUserInfo(recruitNo), new BaseObserver<JobRecruitDetailModel>(view) {
            @Override
            public void onFailure(String msg) {
                RecruitDetailPresenter.this.view.showError(msg);
            }

            @Override
            public void onSuccess(ApiResult<JobRecruitDetailModel> result) {
                RecruitDetailPresenter.this.view.showRecruitDetail(result);
            }
        });
    }
}
