/*
 * Declares what a nearby-order screen receives: skills, search text and nearby orders keep their
 * ApiResult wrapper, while general orders arrive as a bare list.
 */
package app.ui.contract;

import app.net.ApiResult;
import app.net.BaseView;
import com.dorrivan.lws.model.GeneralOrderModel;
import com.dorrivan.lws.model.NearOrderModel;
import com.dorrivan.lws.model.SkillItemModel;

import java.util.List;

public interface NearOrderView extends BaseView {
    void showSkills(ApiResult<List<SkillItemModel>> apiResult);
    void showSearchResult(ApiResult<String> data);
    void showSearchResultMore(ApiResult<String> data);
    void showNearOrders(ApiResult<List<NearOrderModel>> apiResult);
    void showGeneralOrders(List<GeneralOrderModel> list);
}
