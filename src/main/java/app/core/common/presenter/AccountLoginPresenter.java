package app.core.common.presenter;

import app.net.ApiResult;
import app.net.BaseObserver;
import app.net.BasePresenter;
import app.ui.contract.AccountLoginView;
import com.dorrivan.lws.model.LoginBean;
import com.dorrivan.lws.model.LoginSmsBean;
import com.dorrivan.lws.model.RegisterBean;
import com.dorrivan.lws.model.SmsBean;
import com.dorrivan.lws.model.ThirdRegisterBindModel;

/**
 * Registration and SMS login. A sent SMS code is reported through onSmsCodeSent; login, registration and the WeChat registration all end in
 * showLoginResult.
 */
public class AccountLoginPresenter extends BasePresenter<AccountLoginView> {

    public AccountLoginPresenter(AccountLoginView view) {
        super(view);
    }

    public void sendSmsCode(String phone, int type) {
        SmsBean bean = new SmsBean();
        bean.setPhone(phone);
        bean.setType(type);
        request(api.sendSms(bean), new BaseObserver(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult result) {
                view.onSmsCodeSent(result);
            }
        });
    }

    public void loginWithSms(LoginSmsBean bean) {
        request(api.loginBySms(bean), new BaseObserver<LoginBean>(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult<LoginBean> result) {
                view.showLoginResult(result);
            }
        });
    }

    /**
     * The reply has no data; the view only learns that the account exists now.
     */
    public void register(RegisterBean bean) {
        request(api.registerByPhone(bean), new BaseObserver(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult result) {
                view.showLoginResult(result);
            }
        });
    }

    /**
     * Registers with the phone and binds the WeChat (or Alipay) code; the view then logs in
     * through that app again.
     */
    public void bindWeChat(ThirdRegisterBindModel model) {
        request(api.registerByThirdBind(model), new BaseObserver(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult result) {
                view.showLoginResult(result);
            }
        });
    }
}
