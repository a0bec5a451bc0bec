package app.ui.contract;

import app.net.ApiResult;
import app.net.BaseView;
import com.dorrivan.lws.model.UserInfoBean;

public interface UserInfoView extends BaseView {
    void showUserInfo(ApiResult<UserInfoBean> data);
    /**
     * The user's nickname or phone was updated; the reply is a raw ApiResult with no payload type.
     */
    void onUserUpdated(ApiResult data);
}
