/*
 * Handles third-party account flows for a ThirdLoginView: binding through bindAlipay, registering
 * with a third-party binding, and logging in through loginByThird. A successful login is shown on
 * the view first, and its token is then posted on the EventBus under the "login" tag, just as
 * LoginPresenter does.
 */
package app.presenter;

import app.net.ApiResult;
import app.net.BaseObserver;
import app.net.BasePresenter;
import app.ui.contract.ThirdLoginView;
import com.dorrivan.lws.model.LoginSmsBean;
import com.dorrivan.lws.model.LoginThirdBean;
import com.dorrivan.lws.model.ThirdCodeModel;
import com.dorrivan.lws.model.ThirdRegisterBindModel;
import org.simple.eventbus.EventBus;

/**
 * 第三方登录
 */
public class ThirdLoginPresenter extends BasePresenter<ThirdLoginView> {
    public ThirdLoginPresenter(ThirdLoginView view) {
        super(view);
    }

    /**
     * 绑定支付宝
     */
    public void bindAlipay(ThirdCodeModel codeModel){
        request(api.bindThird(codeModel), new BaseObserver(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult result) {
                // The success text is fixed, and nothing from the result body reaches the view.
                view.showMessage("绑定支付宝成功");
            }
        });
    }

    /**
     * 三方登录注册绑定
     */
    public void registerThirdBind(ThirdRegisterBindModel thirdRegisterBindModel){
        request(api.registerByThirdBind(thirdRegisterBindModel), new BaseObserver(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult result) {
                // The whole result goes to onThirdRegisterBound, and no token is posted here,
                // unlike loginThird.
                view.onThirdRegisterBound(result);
            }
        });
    }

    /**
     * 该接口用于第三方登录
     */
    public void loginThird(LoginSmsBean bean) {
        request(api.loginByThird(bean), new BaseObserver<LoginThirdBean>(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult<LoginThirdBean> result) {
                view.showThirdLogin(result.getData());
                // This runs after showThirdLogin, so an exception from the view call or a missing
                // data object leaves the token unposted.
                EventBus.getDefault().post(result.getData().getToken(), "login");
            }
        });
    }
}
