package app.ui.contract;

import app.net.ApiResult;
import app.net.BaseView;
import com.dorrivan.lws.model.LoginBean;

public interface AccountLoginView extends BaseView {
    void showLoginResult(ApiResult<LoginBean> data);

    /**
     * The SMS code was sent; the reply keeps the raw ApiResult.
     */
    void onSmsCodeSent(ApiResult data);
}
