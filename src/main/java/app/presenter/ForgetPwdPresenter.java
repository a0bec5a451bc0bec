/*
 * Drives the password recovery steps for a StatusView: sendSmsCode, then resetPassword. Each is a
 * single request, and no state is kept between them, so their order is left to the screen. The SMS
 * request is built from phone and type the same way as in ChangePhonePresenter and
 * AccountLoginPresenter.
 */
package app.presenter;

import app.net.ApiResult;
import app.net.BaseObserver;
import app.net.BasePresenter;
import app.ui.contract.StatusView;
import com.dorrivan.lws.model.ForgetPwdBean;
import com.dorrivan.lws.model.SmsBean;

/**
 * 找回登录密码: the SMS code goes to onSmsCodeSent, the reset to onPasswordReset; failures show
 * the server message.
 */
public class ForgetPwdPresenter extends BasePresenter<StatusView> {

    public ForgetPwdPresenter(StatusView view) {
        super(view);
    }

    /**
     * type is placed in the SmsBean unchanged; the whole result reaches onSmsCodeSent.
     */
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

    /**
     * bean is sent unchanged; nothing here checks that sendSmsCode ran first.
     */
    public void resetPassword(ForgetPwdBean bean) {
        request(api.resetPassword(bean), new BaseObserver(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult result) {
                view.onPasswordReset(result);
            }
        });
    }
}
