/*
 * Declares what an agent-invite screen receives: invite info as a bare model, and paged invite
 * records still wrapped in an ApiResult.
 */
package app.ui.contract;

import app.net.ApiResult;
import app.net.BaseView;
import com.dorrivan.lws.model.AgentInviteInfoModel;
import com.dorrivan.lws.model.AgentInviteRecordModel;
import com.dorrivan.lws.model.UniversalPageModel;

public interface AgentInviteView extends BaseView {
    void showInviteInfo(AgentInviteInfoModel data);
    void showInviteRecords(ApiResult<UniversalPageModel<AgentInviteRecordModel>> apiResult);
}
