package app.ui.contract;

import app.net.ApiResult;
import app.net.BaseView;
import com.dorrivan.lws.model.LoginBean;

public interface AccountLoginView extends BaseView {
    void showLoginResult(ApiResult<LoginBean> data);

    /**
     * Error path keeps the raw ApiResult; success is typed to LoginBean.
     */
    void onLoginError(ApiResult data);
}
