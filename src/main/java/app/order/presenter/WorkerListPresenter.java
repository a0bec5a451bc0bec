/*
 * Loads one page of workers filtered by worker type and strike status. pageNo and pageSize go
 * straight to the server, so the caller tracks paging and each call stands alone. A failure is
 * shown through showError with the server's message.
 */
package app.order.presenter;

import app.net.BaseObserver;
import app.net.ApiResult;
import app.net.BasePresenter;
import app.ui.contract.WorkerInfoView;

import com.dorrivan.lws.model.UniversalPageModel;
import com.dorrivan.lws.model.WorkerInfoModel;

public class WorkerListPresenter extends BasePresenter<WorkerInfoView> {
    public WorkerListPresenter(WorkerInfoView view) {
        super(view);
    }

    public void getWorkers(int pageNo, int pageSize, int workerType, int strikeStatus) {
        // The fifth argument to getWorkOrderWorkerPage is always 0. Only the page data, not the response
        // wrapper, reaches showWorkerInfo.
        request(api.getWorkOrderWorkerPage(pageNo, pageSize, workerType, strikeStatus, 0), new BaseObserver<UniversalPageModel<WorkerInfoModel>>(view) {
            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }

            @Override
            public void onSuccess(ApiResult<UniversalPageModel<WorkerInfoModel>> apiResult) {
                view.showWorkerInfo(apiResult.getData());
            }
        });
    }
}
