package app.ui.contract;

import app.net.ApiResult;
import app.net.BaseView;
import com.dorrivan.lws.model.UserInfoBean;

public interface UserInfoView extends BaseView {
    void showUserInfo(ApiResult<UserInfoBean> data);
    /**
     * Logout result is a raw ApiResult; no payload type is declared for it.
     */
    void onLogout(ApiResult data);
}
