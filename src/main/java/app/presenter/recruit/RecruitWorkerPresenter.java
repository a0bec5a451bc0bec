/*
 * Adds one worker or several workers to a recruitment order and loads a page of recruited workers,
 * each through the inherited request helper. Every failure goes to showError on the WorkerView.
 * Each success has its own view callback, so the view can tell a single add, a batch add and a
 * page load apart.
 */
package app.presenter.recruit;

import com.dorrivan.lws.model.UniversalPageModel;
import com.dorrivan.lws.model.order.OrderTaskSetWorkerModel;
import com.dorrivan.lws.model.order.OrderTaskSetWorkersModel;
import com.dorrivan.lws.model.recruit.RecruitWorkerDetailModel;
import com.dorrivan.lws.model.recruit.RecruitWorkerModel;

import app.net.ApiResult;
import app.net.BaseObserver;
import app.net.BasePresenter;
import app.ui.contract.recruit.WorkerView;

public class RecruitWorkerPresenter extends BasePresenter<WorkerView> {

    public RecruitWorkerPresenter(WorkerView view) {
        super(view);
    }

    public void setWorker(OrderTaskSetWorkerModel orderTaskSetWorkerModel) {
        // Raw observer: onWorkerSet gets the untyped ApiResult, not extracted data.
        request(api.addRecruitWorker(orderTaskSetWorkerModel), new BaseObserver(view) {
            @Override
            public void onFailure(String msg) {
                RecruitWorkerPresenter.this.view.showError(msg);
            }

            @Override
            public void onSuccess(ApiResult result) {
                RecruitWorkerPresenter.this.view.onWorkerSet(result);
            }
        });
    }

    public void setWorkers(OrderTaskSetWorkersModel orderTaskSetWorkersModel) {
        // Same flow as setWorker but with the batch model and endpoint; success is reported
        // through onWorkersSet instead of onWorkerSet.
        request(api.addRecruitWorkers(orderTaskSetWorkersModel), new BaseObserver(view) {
            @Override
            public void onFailure(String msg) {
                RecruitWorkerPresenter.this.view.showError(msg);
            }

            @Override
            public void onSuccess(ApiResult result) {
                RecruitWorkerPresenter.this.view.onWorkersSet(result);
            }
        });
    }

    public void loadRecruitWorkers(RecruitWorkerModel recruitWorkerModel) {
        // All query parameters travel inside recruitWorkerModel, with no fixed page arguments
        // added here. Only the page model taken from getData reaches the view.
        request(api.getRecruitWorkerTypePage(recruitWorkerModel), new BaseObserver<UniversalPageModel<RecruitWorkerDetailModel>>(view) {
            @Override
            public void onFailure(String msg) {
                RecruitWorkerPresenter.this.view.showError(msg);
            }

            @Override
            public void onSuccess(ApiResult<UniversalPageModel<RecruitWorkerDetailModel>> result) {
                RecruitWorkerPresenter.this.view.showRecruitWorkers(result.getData());
            }
        });
    }
}
