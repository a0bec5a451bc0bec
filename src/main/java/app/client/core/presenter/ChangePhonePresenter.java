/*
 * Sends the two server calls of the phone change screen through the inherited request helper and
 * routes each reply to the UserInfoView. Both calls show the server's message on failure.
 * sendVerifyCode builds its SMS request from the phone and type, and changePhone forwards the
 * caller's bean.
 */
package app.client.core.presenter;

import app.net.ApiResult;
import app.net.BaseObserver;
import app.net.BasePresenter;
import app.ui.contract.UserInfoView;
import com.dorrivan.lws.model.SmsBean;
import com.dorrivan.lws.model.UserBean;

/**
 * 更换手机号: the code for the new number, then the change (onUserUpdated), after which the
 * view logs out.
 */
public class ChangePhonePresenter extends BasePresenter<UserInfoView> {

    public ChangePhonePresenter(UserInfoView view) {
        super(view);
    }

    /**
     * type goes into the SmsBean unchanged; a successful send leaves the view as it is, so only a
     * failure message reaches it.
     */
    public void sendVerifyCode(String phone, int type) {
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
            }
        });
    }

    /**
     * bean is sent exactly as the caller filled it; nothing here checks that a code was requested
     * first.
     */
    public void changePhone(UserBean bean) {
        request(api.modifyPhone(bean), new BaseObserver(view) {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ApiResult result) {
                view.onUserUpdated(result);
            }
        });
    }
}
