package app.ui.contract;

import app.net.ApiResult;
import app.net.BaseView;
import com.dorrivan.lws.model.LoginThirdBean;

public interface ThirdLoginView extends BaseView {
    /**
     * Login model arrives bare; only the register-and-bind reply keeps its ApiResult.
     */
    void showThirdLogin(LoginThirdBean model);

    void onThirdRegisterBound(ApiResult data);
}
