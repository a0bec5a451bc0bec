/*
 * Loads the invitation summary and the reward records through the inherited api; each method
 * issues one request, and a failure only shows its message, with no other view callback. The
 * summary reaches the view as its unwrapped data, the records as the whole ApiResult.
 */
package com.dorrivan.lws.presenter;

import app.net.ApiResult;
import app.net.BaseObserver;
import app.net.BasePresenter;
import app.ui.contract.AgentInviteView;
import com.dorrivan.lws.model.AgentInviteInfoModel;
import com.dorrivan.lws.model.AgentInviteRecordModel;
import com.dorrivan.lws.model.UniversalPageModel;

/**
 * 邀请记录: the invitation totals and the reward records of an ordinary user.
 */
public class GiftBagPresenter extends BasePresenter<AgentInviteView> {

    public GiftBagPresenter(AgentInviteView view) {
        super(view);
    }

    /**
     * For an agent (stored "agent" level above 0).
     */
    public void loadInviteInfo() {
        // No level check happens here; both entry points make the same request.
        loadAgentInfo();
    }

    public void loadAgentInfo() {
        request(api.getAgentInviteInfo(), new BaseObserver<AgentInviteInfoModel>(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult<AgentInviteInfoModel> result) {
                view.showInviteInfo(result.getData());
            }
        });
    }

    public void loadInviteRecords() {
        // Fetches page 1 of size 100 only, with the third argument fixed at 0.
        request(api.getAgentCommonRecords(1, 100, 0), new BaseObserver<UniversalPageModel<AgentInviteRecordModel>>(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult<UniversalPageModel<AgentInviteRecordModel>> result) {
                view.showInviteRecords(result);
            }
        });
    }
}
