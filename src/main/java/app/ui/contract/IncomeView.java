package app.ui.contract;

import app.net.ApiResult;
import app.net.BaseView;
import com.dorrivan.lws.model.IncomeModel;
import com.dorrivan.lws.model.UserInfoBean;

public interface IncomeView extends BaseView {
    void showUserInfo(ApiResult<UserInfoBean> data);
    void showIncome(ApiResult<IncomeModel> data);
    /**
     * Unlike UserInfoView.onUserUpdated, takes no argument, so no response reaches the view.
     */
    void onLogout();
}
