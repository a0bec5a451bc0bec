/*
 * Declares the seven callbacks a home data screen must provide, and each hands over the reply
 * still wrapped in an ApiResult typed by its payload.
 */
package app.ui.contract;

import app.net.ApiResult;
import app.net.BaseView;
import com.dorrivan.lws.model.HisOrderModel;
import com.dorrivan.lws.model.OrderCountModel;
import com.dorrivan.lws.model.RegisterAndRewardModel;
import com.dorrivan.lws.model.UserInfoBean;
import com.dorrivan.lws.model.VersionDetailModel;
import com.dorrivan.lws.model.VersionModel;

public interface HomeDataView extends BaseView {
    void showOrderCount(ApiResult<OrderCountModel> data);
    void showNotice(ApiResult<String> data);
    void showHisOrders(ApiResult<HisOrderModel> data);

    void showUserInfo(ApiResult<UserInfoBean> data);
    void showRegisterReward(ApiResult<RegisterAndRewardModel> data);

    /**
     * Version data comes in two steps, a summary model and then a detail model, the same pair
     * VersionView declares.
     */
    void showVersion(ApiResult<VersionModel> data);
    void showVersionDetail(ApiResult<VersionDetailModel> data);

}
