/*
 * Declares a login screen's callbacks; unlike AccountLoginView, each receives the bare model with
 * no ApiResult wrapper.
 */
package app.ui.contract;

import app.net.BaseView;
import com.dorrivan.lws.model.LoginBean;
import com.dorrivan.lws.model.LoginThirdBean;

public interface LoginView extends BaseView {
    void showLogin(LoginBean model);

    void showLoginAgain(LoginBean model);

    void showThirdLoginResult(LoginThirdBean model);
}
