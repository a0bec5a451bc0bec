/*
 * Signs the user in for a LoginView by phone quick login, by password, or by third-party SMS
 * login, and binds a third-party code through bindWechat. Each successful login first shows the
 * returned data on the view and then posts its token on the EventBus under the "login" tag for
 * that tag's subscribers. Because of this order, the view is updated before the token is
 * broadcast.
 */
package app.presenter;

import app.net.ApiResult;
import app.net.BaseObserver;
import app.net.BasePresenter;
import app.ui.contract.LoginView;
import com.dorrivan.lws.model.LoginBean;
import com.dorrivan.lws.model.LoginPwdBean;
import com.dorrivan.lws.model.LoginSmsBean;
import com.dorrivan.lws.model.LoginThirdBean;
import com.dorrivan.lws.model.ThirdCodeModel;
import org.simple.eventbus.EventBus;

/**
 * 登录，包括微信绑定,第三方登录
 */
public class LoginPresenter extends BasePresenter<LoginView> {
    public LoginPresenter(LoginView view) {
        super(view);
    }

    /**
     * 绑定微信
     */
    public void bindWechat(ThirdCodeModel codeModel){
        // Uses the same bindThird endpoint as ThirdLoginPresenter.bindAlipay; only the
        // success text differs.
        request(api.bindThird(codeModel), new BaseObserver(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult result) {
                // The success text is fixed and the response body is not read.
                view.showMessage("绑定微信成功");
            }
        });
    }

    public void loginByAccount(LoginBean bean) {
        request(api.quickLoginByPhone(bean), new BaseObserver<LoginBean>(view) {
            @Override
            public void onFailure(String message) {
                // The view is checked for null before the message is shown; loginByPassword does
                // the same.
                if(view != null){
                    view.showMessage(message);
                }
            }

            @Override
            public void onSuccess(ApiResult<LoginBean> result) {
                // The view call runs before the token post, and neither is guarded, so an
                // exception from showLogin or from reading the data leaves the token unposted.
                view.showLogin(result.getData());
                //记录登录token
                EventBus.getDefault().post(result.getData().getToken(), "login");
            }
        });
    }

    public void loginByPassword(LoginPwdBean bean) {
        request(api.loginByPassword(bean), new BaseObserver<LoginBean>(view) {
            @Override
            public void onFailure(String message) {
                if(view != null){
                    view.showMessage(message);
                }
            }

            @Override
            public void onSuccess(ApiResult<LoginBean> result) {
                // Any exception from showLoginAgain or from reading the token is caught and
                // printed. The token post is then skipped, but the callback itself does not throw.
                try {
                    view.showLoginAgain(result.getData());
                    //记录登录token
                    EventBus.getDefault().post(result.getData().getToken(), "login");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    public void loginThirdBySms(LoginSmsBean bean) {
        // Uses the same loginByThird endpoint as ThirdLoginPresenter.loginThird, but reports to
        // showThirdLoginResult; the token is posted afterwards in the same way.
        request(api.loginByThird(bean), new BaseObserver<LoginThirdBean>(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult<LoginThirdBean> result) {
                view.showThirdLoginResult(result.getData());
                EventBus.getDefault().post(result.getData().getToken(), "login");
            }
        });
    }

}
