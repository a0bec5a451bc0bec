/*
 * Declares what a recruitment screen receives: recruit and order lists arrive bare, while detail
 * and matching replies keep their ApiResult wrapper.
 */
package app.ui.contract;

import app.net.ApiResult;
import app.net.BaseView;
import com.dorrivan.lws.model.GeneralOrderModel;
import com.dorrivan.lws.model.JobRecruitDetailModel;
import com.dorrivan.lws.model.JobRecruitModel;
import com.dorrivan.lws.model.recruit.RecruitMatchingModel;

import java.util.List;

/**
 * 招聘中心
 */
public interface JobRecruitView extends BaseView {
    void showJobRecruits(List<JobRecruitModel> jobRecruits);

    void showHotOrders(List<GeneralOrderModel> list);

    void showRecommendOrders(List<GeneralOrderModel> list);
    void onLoadComplete();

    void showRecruitDetail(ApiResult<JobRecruitDetailModel> resp);
    /**
     * This shares showRecruitDetail's payload type, but as a separate method it lets the
     * implementer handle the two deliveries differently.
     */
    void showRecruitDetailMore(ApiResult<JobRecruitDetailModel> resp);

    void onRecruitClosed();

    void showRecruitMatching(ApiResult<RecruitMatchingModel> resp);
}
