/*
 * Sends the create-recruitment-order request and fetches a list of general orders through the
 * inherited api and request helpers. Each outcome goes to the OrderView supplied at construction.
 * Each call builds its own BaseObserver, whose onFailure and onSuccess forward to that view, and
 * the two calls share nothing besides it.
 */
package app.presenter.recruit;

import com.dorrivan.lws.model.GeneralOrderModel;
import com.dorrivan.lws.model.recruit.CreateRecruitModel;

import app.net.ApiResult;
import app.net.BaseObserver;
import app.net.BasePresenter;
import app.ui.contract.recruit.OrderView;

import java.util.List;

/**
 * module: 发布招工
 */
public class CreateRecruitPresenter extends BasePresenter<OrderView> {

    public CreateRecruitPresenter(OrderView view) {
        super(view);
    }

    public void createRecruit(CreateRecruitModel createRecruitModel) {
        // The observer is raw, so onSuccess receives an untyped ApiResult, which is passed to the
        // view whole.
        request(api.createRecruitOrder(createRecruitModel), new BaseObserver(view) {
            @Override
            public void onFailure(String msg) {
                // 服务暂未开通时单独提示
                if (msg.contains("暂未开通")) {
                    CreateRecruitPresenter.this.view.showNotOpened();
                } else {
                    CreateRecruitPresenter.this.view.showError(msg);
                }
            }

            @Override
            public void onSuccess(ApiResult result) {
                CreateRecruitPresenter.this.view.onRequestSuccess(result);
            }
        });
    }

    public void loadGeneralOrders(int evaluateStatus) {
        // Only evaluateStatus varies; the other arguments are fixed at 1, 10 and 0, so every call
        // asks for the same slice. Here the view gets the unwrapped data list, not the ApiResult.
        request(api.getRecruitTypeList(1, 10, 0, evaluateStatus), new BaseObserver<List<GeneralOrderModel>>(view) {
            @Override
            public void onFailure(String msg) {
                CreateRecruitPresenter.this.view.showError(msg);
            }

            @Override
            public void onSuccess(ApiResult<List<GeneralOrderModel>> result) {
                CreateRecruitPresenter.this.view.showGeneralOrders(result.getData());
            }
        });
    }
}
