/*
 * Declares what an agent screen receives: hot-city and city lists as plain lists, an apply model,
 * and two raw ApiResult replies for applying and submitting.
 */
package app.ui.contract;

import app.net.ApiResult;
import app.net.BaseView;
import com.dorrivan.lws.model.AgentApplyingModel;
import com.dorrivan.lws.model.AreasCityModel;

import java.util.List;

public interface AgentView extends BaseView {
    void showHotCities(List<AreasCityModel> list);
    void showCities(List<AreasCityModel> list);
    void showAgentApply(AgentApplyingModel model);
    void onApplySuccess(ApiResult data);
    void onAgentSubmit(ApiResult data);
}
