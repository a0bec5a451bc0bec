/*
 * Declares what the home screen receives: WoCa items, sub-items and banners keep their ApiResult
 * wrapper, while the three order lists and the job recruits arrive as bare lists.
 */
package app.ui.contract;

import app.net.ApiResult;
import app.net.BaseView;
import com.dorrivan.lws.model.ActivityBannerModel;
import com.dorrivan.lws.model.GeneralOrderModel;
import com.dorrivan.lws.model.JobRecruitModel;
import com.dorrivan.lws.model.WoCaItemModel;
import com.dorrivan.lws.model.WoCaSubItemModel;

import java.util.List;

public interface HomeView extends BaseView {

    void showWoCaItems(ApiResult<List<WoCaItemModel>> apiResult);

    void showWoCaSubItems(ApiResult<List<WoCaSubItemModel>> apiResult);

    void showNearbyOrders(List<GeneralOrderModel> list);

    void showRecommendOrders(List<GeneralOrderModel> list);

    void showHotOrders(List<GeneralOrderModel> list);

    void showBanners(ApiResult<List<ActivityBannerModel>> banners);

    void showJobRecruits(List<JobRecruitModel> jobRecruits);


    /**
     * This is the only untyped reply here; it carries a raw ApiResult with no payload type.
     */
    void onRefresh(ApiResult data);
}
